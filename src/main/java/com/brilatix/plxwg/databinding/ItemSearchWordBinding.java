/*
 * Base binding type for item_search_word that exposes its TextView as tvWord, supplied by the
 * concrete subclass through the protected constructor. Each non-deprecated inflate and bind
 * forwards to a deprecated overload that takes an explicit binding component, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to the data binding
 * library. The single-argument inflate uses no parent and does not attach.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.item_search_word.
 */
public abstract class ItemSearchWordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvWord;

  protected ItemSearchWordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWord = tvWord;
  }

  @NonNull
  public static ItemSearchWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchWordBinding>inflateInternal(inflater, R.layout.item_search_word, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the component overload below, which fixes a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach make this match inflate(inflater, null, false) apart from
    // the component.
    return ViewDataBinding.<ItemSearchWordBinding>inflateInternal(inflater, R.layout.item_search_word, null, false, component);
  }

  public static ItemSearchWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_search_word.
    return (ItemSearchWordBinding)bind(component, view, R.layout.item_search_word);
  }
}
