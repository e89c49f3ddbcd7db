/*
 * Binds R.layout.layout_search_list_empty, whose root must be a LinearLayoutCompat with a tv_empty
 * TextView below it. inflate builds the tree, attaching it to a parent only on request, and always
 * finishes through bind. bind is the only place the child is searched for and the instance is
 * made. A missing child ends in a NullPointerException that names the absent id.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatix.plxwg.R;

public final class LayoutSearchListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvEmpty;

  private LayoutSearchListEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form detaches the result, so it can be added to a container later by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when a parent is given, so the returned view is the
    // layout root and parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_search_list_empty, parent, false);
    if (attachToParent) {
      // Adding by hand keeps attaching separate from inflating; a null parent with attachToParent
      // true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchListEmptyBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView is cast to LinearLayoutCompat, so a root of any other class throws
      // ClassCastException.
      return new LayoutSearchListEmptyBinding((LinearLayoutCompat) rootView, tvEmpty);
    }
    // id is set before each search, so here it names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
