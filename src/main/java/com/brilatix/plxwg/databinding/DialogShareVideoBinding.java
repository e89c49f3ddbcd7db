/*
 * Gives typed access to the views of the dialog_share_video layout: a close image button and two
 * text views, held in final fields so callers never search the tree by id. The inflate and bind
 * factories all end in the library's inflateInternal or bind, and each passes
 * R.layout.dialog_share_video. A concrete subclass finds the views and hands them to the protected
 * constructor.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilatix.plxwg.R;

public abstract class DialogShareVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton acibClose;

  @NonNull
  public final AppCompatTextView actvWx;

  @NonNull
  public final AppCompatTextView actvWxFriend;

  /**
   * ViewDataBinding takes _localFieldCount as the number of observable fields it must watch; the
   * subclass passes 0 here.
   */
  protected DialogShareVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton acibClose, AppCompatTextView actvWx, AppCompatTextView actvWxFriend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acibClose = acibClose;
    this.actvWx = actvWx;
    this.actvWxFriend = actvWxFriend;
  }

  @NonNull
  public static DialogShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the binding component installed on DataBindingUtil, which is null if none was set, and
    // hands it to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters; a null root gives neither.
    return ViewDataBinding.<DialogShareVideoBinding>inflateInternal(inflater, R.layout.dialog_share_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root view is detached and has no
    // layout parameters from a parent.
    return ViewDataBinding.<DialogShareVideoBinding>inflateInternal(inflater, R.layout.dialog_share_video, null, false, component);
  }

  public static DialogShareVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_share_video tree, because the library picks
    // the binding class from this layout id.
    return (DialogShareVideoBinding)bind(component, view, R.layout.dialog_share_video);
  }
}
