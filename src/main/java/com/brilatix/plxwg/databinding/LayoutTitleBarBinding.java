/*
 * Binds R.layout.layout_title_bar, whose views are inflated into a caller-supplied parent that
 * becomes the root. bind requires iv_back, tv_title and view_status_bar, checked in that order.
 * The first one it cannot find is named in a NullPointerException; otherwise the three views are
 * stored for direct use.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatix.plxwg.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  /**
   * Points to the parent passed to inflate, or to the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Space viewStatusBar;

  private LayoutTitleBarBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle, @NonNull Space viewStatusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message parent, since the annotation alone does not stop
    // one at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the views immediately, so bind searches from
    // parent rather than from a separate layout root.
    inflater.inflate(R.layout.layout_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Each lookup records its id first, so if tv_title is absent, for example, the message names
    // tv_title and view_status_bar is never searched for.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // The view at view_status_bar must be an android.widget.Space, or assignment throws
      // ClassCastException.
      Space viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new LayoutTitleBarBinding(rootView, ivBack, tvTitle, viewStatusBar);
    }
    // getResourceName resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
