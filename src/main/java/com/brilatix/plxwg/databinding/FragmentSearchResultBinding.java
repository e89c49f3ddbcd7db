/*
 * Gives typed access to the four views with ids in the fragment_search_result layout, among them a
 * TabLayout and a ViewPager2. It provides static factories that inflate the layout or bind to a
 * tree already inflated from it. Each non-deprecated factory fills in DataBindingUtil's default
 * component and forwards to a deprecated overload, which calls ViewDataBinding. The library then
 * creates the concrete binding, and that binding fills these final fields.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.fragment_search_result.
 */
public abstract class FragmentSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tbSearch;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Views are passed in field order, and the subclass must cast each slot to the parameter in the
   * same position.
   */
  protected FragmentSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ImageView ivBack, TabLayout tbSearch, ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivBack = ivBack;
    this.tbSearch = tbSearch;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers stay off the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_search_result under root, attaching it only when attachToRoot is true, and
    // returns the binding the library built for that layout id.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the root view unparented and without parent
    // layout params.
    return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, null, false, component);
  }

  public static FragmentSearchResultBinding bind(@NonNull View view) {
    // Binds to a tree already inflated from fragment_search_result, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the layout id determines the binding type created.
    return (FragmentSearchResultBinding)bind(component, view, R.layout.fragment_search_result);
  }
}
