/*
 * Gives an activity or other caller typed access to the views of its layout. Both inflate
 * overloads build the view tree, attach it to a parent only when asked, and finish through bind.
 * bind is the single place where the required child is looked up and the instance is created.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatix.plxwg.R;

/**
 * View binding for R.layout.tt_com_brilatix_plxwg_junk_bfrfmr17_activity_afxxbo14. It requires a
 * LinearLayout root that has a tv_text child.
 */
public final class TtComBrilatixPlxwgJunkBfrfmr17ActivityAfxxbo14Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private TtComBrilatixPlxwgJunkBfrfmr17ActivityAfxxbo14Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtComBrilatixPlxwgJunkBfrfmr17ActivityAfxxbo14Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent and false returns a detached root; its layout_* attributes take effect
    // only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtComBrilatixPlxwgJunkBfrfmr17ActivityAfxxbo14Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can produce layout params for the root; attachToRoot is false
    // so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_bfrfmr17_activity_afxxbo14, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtComBrilatixPlxwgJunkBfrfmr17ActivityAfxxbo14Binding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tv_text;
      // findChildViewById searches below rootView, so tv_text must be a descendant of the view
      // passed in.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new TtComBrilatixPlxwgJunkBfrfmr17ActivityAfxxbo14Binding((LinearLayout) rootView, tvText);
    }
    // Reached only when tv_text was not found; id still holds R.id.tv_text and is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
