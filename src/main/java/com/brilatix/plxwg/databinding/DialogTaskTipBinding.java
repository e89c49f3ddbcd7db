/*
 * Holds the views of the dialog_task_tip layout (close button, commit button, content text and
 * title text) as public final fields. The inflate overloads create the layout and return its
 * binding, and bind wraps a view tree that already exists; both paths name
 * R.layout.dialog_task_tip. The shorter forms take the default component from DataBindingUtil and
 * delegate to the deprecated overloads, which accept a component directly.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilatix.plxwg.R;

public abstract class DialogTaskTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton acibClose;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters come in alphabetical order of field name, not in layout order; the subclass
   * reorders the views it mapped to fit this order.
   */
  protected DialogTaskTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton acibClose, Button btCommit, AppCompatTextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acibClose = acibClose;
    this.btCommit = btCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTaskTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives the same result as the single-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates dialog_task_tip and builds its binding, so the return value is
    // already cast to this type.
    return ViewDataBinding.<DialogTaskTipBinding>inflateInternal(inflater, R.layout.dialog_task_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root view to a container before it
    // is shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component may be null; the library then builds the binding without one.
    return ViewDataBinding.<DialogTaskTipBinding>inflateInternal(inflater, R.layout.dialog_task_tip, null, false, component);
  }

  public static DialogTaskTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed here needs to be the root that was inflated from dialog_task_tip, since this
    // layout id selects the binding.
    return (DialogTaskTipBinding)bind(component, view, R.layout.dialog_task_tip);
  }
}
