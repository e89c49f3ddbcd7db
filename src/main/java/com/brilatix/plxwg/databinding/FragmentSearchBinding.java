/*
 * Gives typed access to the six views with ids in the fragment_search layout, and provides static
 * factories that inflate that layout or bind to a tree already inflated from it. The
 * non-deprecated factories supply DataBindingUtil's default component and forward to deprecated
 * overloads that take the component as a plain Object. Those overloads call into ViewDataBinding,
 * and the data binding library then creates the concrete binding, which fills the final fields
 * through the protected constructor.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.fragment_search.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final Group historyGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * The parameters follow field order, and the subclass casts its slots to match. If a slot is
   * paired with the wrong parameter, the result is a ClassCastException when the types differ.
   * When the types match, as with the two RecyclerViews here, the result is a silently swapped
   * view.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, Group historyGroup, ImageView ivBack, TextView ivDelete, RecyclerView recyclerView, RecyclerView rvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.historyGroup = historyGroup;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.rvHistory = rvHistory;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Saves callers from the deprecated overload by supplying the default component for them.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_search under root, attaching it only when attachToRoot is
    // true, and returns the binding built for that layout.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with a null root and no attach, so no parent layout params
    // are applied.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // Binds to an existing fragment_search tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id deciding which binding type the library creates.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
