/*
 * Gives callers the container FrameLayout, the close icon, and the timer and tvUnlock text views
 * of dialog_new_unlock. The inflate overloads go through ViewDataBinding with the default
 * component and return an instance of a concrete subclass. bind wraps a view already inflated from
 * that layout.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilatix.plxwg.R;

/**
 * Binding of dialog_new_unlock: countdown, unlock and close buttons, native ad container.
 */
public abstract class DialogNewUnlockBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Each argument is stored once in a final field; the subclass supplies them in the order
   * container, ivClose, timer, tvUnlock.
   */
  protected DialogNewUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView ivClose, TextView timer, TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivClose = ivClose;
    this.timer = timer;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static DialogNewUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogNewUnlockBinding>inflateInternal(inflater, R.layout.dialog_new_unlock, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUnlockBinding bind(@NonNull View view) {
    // Passes the layout id of dialog_new_unlock along with the view, and casts the result to this
    // type.
    return (DialogNewUnlockBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_unlock);
  }
}
