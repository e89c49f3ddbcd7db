/*
 * Gives typed access to the tip TextView of R.layout.item_word_tip through the data-binding
 * library. Every inflate overload ends in inflateInternal with this layout id, and both bind
 * overloads end in the library's bind with the same id. The shorter forms only add
 * DataBindingUtil.getDefaultComponent() as the component argument. A subclass looks up the tip
 * view and hands it to the protected constructor, which keeps it for callers.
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

public abstract class ItemWordTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tip;

  protected ItemWordTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tip = tip;
  }

  @NonNull
  public static ItemWordTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was set with DataBindingUtil.setDefaultComponent, or
    // null if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding the library creates for that layout id.
    return ViewDataBinding.<ItemWordTipBinding>inflateInternal(inflater, R.layout.item_word_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_* attributes have no container to apply to until the view
    // is added somewhere.
    return ViewDataBinding.<ItemWordTipBinding>inflateInternal(inflater, R.layout.item_word_tip, null, false, component);
  }

  public static ItemWordTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the layout id; the result is cast to this type before
    // it is returned.
    return (ItemWordTipBinding)bind(component, view, R.layout.item_word_tip);
  }
}
