/*
 * Exposes the tvDescription TextView of R.layout.layout_smart_refresh_layout_header through the
 * data-binding library. Inflation runs through inflateInternal and binding an existing view runs
 * through the library's bind, both keyed by this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass locates the TextView and gives it to the
 * protected constructor, which stores it.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilatix.plxwg.R;

public abstract class LayoutSmartRefreshLayoutHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  protected LayoutSmartRefreshLayoutHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static LayoutSmartRefreshLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no component was set with DataBindingUtil.setDefaultComponent, this passes null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSmartRefreshLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: the new views join root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutSmartRefreshLayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_smart_refresh_layout_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSmartRefreshLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSmartRefreshLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and left detached.
    return ViewDataBinding.<LayoutSmartRefreshLayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_smart_refresh_layout_header, null, false, component);
  }

  public static LayoutSmartRefreshLayoutHeaderBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout, since the library resolves the
    // binding by this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSmartRefreshLayoutHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's result is cast to this type before it is returned.
    return (LayoutSmartRefreshLayoutHeaderBinding)bind(component, view, R.layout.layout_smart_refresh_layout_header);
  }
}
