/*
 * Lets a caller inflate or wrap its layout and then reach the text view through a field instead of
 * repeated lookups. The no-parent inflate forwards to the three-argument form, which inflates,
 * optionally attaches the result to a parent, and then calls bind. bind alone checks the required
 * child and creates the instance, so an incomplete tree always ends in a NullPointerException.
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
 * View binding for R.layout.tt_com_brilatix_plxwg_junk_bfrfmr17_activity_byyasq16. It needs a
 * LinearLayout root containing tv_text.
 */
public final class TtComBrilatixPlxwgJunkBfrfmr17ActivityByyasq16Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private TtComBrilatixPlxwgJunkBfrfmr17ActivityByyasq16Binding(@NonNull LinearLayout rootView,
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
  public static TtComBrilatixPlxwgJunkBfrfmr17ActivityByyasq16Binding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back detached; the caller must add it to a container for its layout params to
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtComBrilatixPlxwgJunkBfrfmr17ActivityByyasq16Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so this call returns the inflated root and
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_bfrfmr17_activity_byyasq16, parent, false);
    if (attachToParent) {
      // Attaching by hand happens after inflation; parent must be non-null when attachToParent is
      // true, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtComBrilatixPlxwgJunkBfrfmr17ActivityByyasq16Binding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tv_text;
      // The search covers views below rootView, so the view passed to bind must be the layout's
      // root or an ancestor holding tv_text.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so bind fails with ClassCastException on a root of
      // any other class.
      return new TtComBrilatixPlxwgJunkBfrfmr17ActivityByyasq16Binding((LinearLayout) rootView, tvText);
    }
    // Only the break reaches this point; getResourceName expands R.id.tv_text to its full resource
    // name, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
