/*
 * Base binding type for item_video_edit_text that exposes its EditText as etText, supplied by the
 * concrete subclass through the protected constructor. Public inflate and bind calls forward to
 * deprecated overloads that take an explicit binding component, supplying
 * DataBindingUtil.getDefaultComponent(). Those overloads give the layout id to the data binding
 * library, which creates the concrete binding. The one-argument inflate uses no parent and does
 * not attach.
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

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.item_video_edit_text.
 */
public abstract class ItemVideoEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etText;

  protected ItemVideoEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
  }

  @NonNull
  public static ItemVideoEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoEditTextBinding>inflateInternal(inflater, R.layout.item_video_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach.
    return ViewDataBinding.<ItemVideoEditTextBinding>inflateInternal(inflater, R.layout.item_video_edit_text, null, false, component);
  }

  public static ItemVideoEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_video_edit_text.
    return (ItemVideoEditTextBinding)bind(component, view, R.layout.item_video_edit_text);
  }
}
