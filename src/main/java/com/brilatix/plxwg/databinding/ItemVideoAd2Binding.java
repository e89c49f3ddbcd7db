/*
 * Base binding type for item_video_ad2 that exposes a FrameLayout as flAd, supplied by the
 * concrete subclass through the protected constructor. The non-deprecated inflate and bind methods
 * forward to deprecated overloads with an explicit binding component, filling in
 * DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to the data binding
 * library, which builds the concrete binding.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.item_video_ad2.
 */
public abstract class ItemVideoAd2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  protected ItemVideoAd2Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
  }

  @NonNull
  public static ItemVideoAd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the component overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoAd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoAd2Binding>inflateInternal(inflater, R.layout.item_video_ad2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoAd2Binding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoAd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoAd2Binding>inflateInternal(inflater, R.layout.item_video_ad2, null, false, component);
  }

  public static ItemVideoAd2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoAd2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_video_ad2.
    return (ItemVideoAd2Binding)bind(component, view, R.layout.item_video_ad2);
  }
}
