/*
 * Gives typed access to the fragment_video_customize layout: four views with ids and one nested
 * binding for an included layout. It provides static factories that inflate the layout or bind to
 * an existing tree from it. Non-deprecated factories fill in DataBindingUtil's default component
 * and forward to deprecated ones that call ViewDataBinding. The data binding library then creates
 * the concrete binding, which fills every final field through the protected constructor before the
 * factory returns.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.fragment_video_customize.
 */
public abstract class FragmentVideoCustomizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView banner;

  /**
   * Unlike the other fields, this is a binding object rather than a View. Views inside the
   * included layout are reached as fields of menu, and menu.getRoot() gives its root view.
   */
  @NonNull
  public final IncludeLayoutAudioMenuBinding menu;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Arguments arrive in field order, and the nested menu binding is constructed by the subclass
   * before it is passed in here.
   */
  protected FragmentVideoCustomizeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView banner, IncludeLayoutAudioMenuBinding menu, TabLayout tabLayout, AppCompatTextView tvSearch, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.menu = menu;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentVideoCustomizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component for callers so they do not need the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoCustomizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_video_customize under root, attaching it only if attachToRoot is true, and
    // returns the binding the library creates for that layout id.
    return ViewDataBinding.<FragmentVideoCustomizeBinding>inflateInternal(inflater, R.layout.fragment_video_customize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoCustomizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false means the returned root has no parent and no parent
    // layout params.
    return ViewDataBinding.<FragmentVideoCustomizeBinding>inflateInternal(inflater, R.layout.fragment_video_customize, null, false, component);
  }

  public static FragmentVideoCustomizeBinding bind(@NonNull View view) {
    // Binds to an already inflated fragment_video_customize tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoCustomizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (FragmentVideoCustomizeBinding)bind(component, view, R.layout.fragment_video_customize);
  }
}
