/*
 * Provides inflate and bind helpers for dialog_ad_loading that go through the default binding
 * component with that layout id. The binding exposes no view fields, only the root that
 * ViewDataBinding holds.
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
 * Binding of dialog_ad_loading: no view is looked up.
 */
public abstract class DialogAdLoadingBinding extends ViewDataBinding {
  /**
   * There is nothing to store beyond what ViewDataBinding keeps: the root and the local field
   * count.
   */
  protected DialogAdLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogAdLoadingBinding>inflateInternal(inflater, R.layout.dialog_ad_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View view) {
    return (DialogAdLoadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ad_loading);
  }
}
