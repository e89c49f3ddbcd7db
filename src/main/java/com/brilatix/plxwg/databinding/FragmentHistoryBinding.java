/*
 * Exposes the rvVideoList RecyclerView and the titleBar of fragment_history as public final
 * fields. The non-deprecated inflate and bind overloads forward DataBindingUtil's default
 * component to deprecated overloads that accept a component. Those overloads call
 * ViewDataBinding's inflateInternal or bind with the fragment_history layout id and return the
 * concrete subclass, cast to this type.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.brilatix.plxwg.widget.TitleBar;

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.fragment_history.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Subclasses pass the two views already cast; they are stored once and never reassigned.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvVideoList, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideoList = rvVideoList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root at once; with
    // false, the caller adds it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
