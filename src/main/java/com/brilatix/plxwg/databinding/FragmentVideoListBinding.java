/*
 * Gives typed access to the two views with ids in the fragment_video_list layout: a RecyclerView
 * and the SmartRefreshLayout. It provides static factories to inflate the layout or bind to an
 * existing tree from it. Non-deprecated factories pass DataBindingUtil's default component to
 * deprecated overloads, and those call ViewDataBinding. The data binding library then creates the
 * concrete binding, which fills both final fields before the factory returns.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.fragment_video_list.
 */
public abstract class FragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * rvVideoList comes before swipeRefreshLayout, and the subclass must cast its slots in that same
   * order.
   */
  protected FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvVideoList, SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideoList = rvVideoList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_video_list under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentVideoListBinding>inflateInternal(inflater, R.layout.fragment_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attach, the returned root has no parent layout params.
    return ViewDataBinding.<FragmentVideoListBinding>inflateInternal(inflater, R.layout.fragment_video_list, null, false, component);
  }

  public static FragmentVideoListBinding bind(@NonNull View view) {
    // Binds to an existing fragment_video_list tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id deciding which binding the library builds.
    return (FragmentVideoListBinding)bind(component, view, R.layout.fragment_video_list);
  }
}
