/*
 * Binds fragment_dubbing_synthesis, a layout with no id-bearing views, so the class exposes no
 * view fields. Each plain inflate and bind overload passes DataBindingUtil's default component to
 * a deprecated twin that takes the component explicitly. Only those twins call
 * ViewDataBinding.inflateInternal or bind with the layout id.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.fragment_dubbing_synthesis.
 */
public abstract class FragmentDubbingSynthesisBinding extends ViewDataBinding {
  /**
   * Sets up only the base binding state; there are no views to store.
   */
  protected FragmentDubbingSynthesisBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDubbingSynthesisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDubbingSynthesisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDubbingSynthesisBinding>inflateInternal(inflater, R.layout.fragment_dubbing_synthesis, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDubbingSynthesisBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the returned root is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDubbingSynthesisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDubbingSynthesisBinding>inflateInternal(inflater, R.layout.fragment_dubbing_synthesis, null, false, component);
  }

  public static FragmentDubbingSynthesisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDubbingSynthesisBinding bind(@NonNull View view, @Nullable Object component) {
    // The component, possibly null, is passed through with the layout id, and the result is cast
    // to this type.
    return (FragmentDubbingSynthesisBinding)bind(component, view, R.layout.fragment_dubbing_synthesis);
  }
}
