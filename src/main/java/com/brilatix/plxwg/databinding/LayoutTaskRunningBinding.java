/*
 * Binds R.layout.layout_task_running, whose views are inflated into a caller-supplied parent that
 * then acts as the root. bind resolves eight required children in a fixed order: actv_got_it,
 * actv_progress, flLevitatedSphere, llTop, llc_tip, loading, progress, tv_progress. The first one
 * it cannot find stops the search and is named in a NullPointerException. Only a tree holding all
 * eight yields an instance, whose public fields then give callers typed access without further
 * lookups.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatix.plxwg.R;
import com.brilatix.plxwg.widget.CircleProgressBar;

public final class LayoutTaskRunningBinding implements ViewBinding {
  /**
   * Refers to the parent given to inflate, or to whatever view bind received; it stays a plain
   * View because bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView actvGotIt;

  @NonNull
  public final AppCompatTextView actvProgress;

  @NonNull
  public final FrameLayout flLevitatedSphere;

  @NonNull
  public final LinearLayoutCompat llTop;

  /**
   * Typed as ConstraintLayout, so the view at llc_tip must be one or assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llcTip;

  @NonNull
  public final AppCompatImageView loading;

  /**
   * Shares the id name progress with LayoutSoundRecordBinding but is looked up only under this
   * binding's own root.
   */
  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final AppCompatTextView tvProgress;

  private LayoutTaskRunningBinding(@NonNull View rootView, @NonNull AppCompatTextView actvGotIt,
      @NonNull AppCompatTextView actvProgress, @NonNull FrameLayout flLevitatedSphere,
      @NonNull LinearLayoutCompat llTop, @NonNull ConstraintLayout llcTip,
      @NonNull AppCompatImageView loading, @NonNull CircleProgressBar progress,
      @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.actvGotIt = actvGotIt;
    this.actvProgress = actvProgress;
    this.flLevitatedSphere = flLevitatedSphere;
    this.llTop = llTop;
    this.llcTip = llcTip;
    this.loading = loading;
    this.progress = progress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskRunningBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime; this explicit test turns a null parent
    // into a NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views and returns parent, so bind
    // is handed parent and searches below it.
    inflater.inflate(R.layout.layout_task_running, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTaskRunningBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw. id
    // always holds the id of the lookup that failed.
    missingId: {
      id = R.id.actv_got_it;
      AppCompatTextView actvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (actvGotIt == null) {
        break missingId;
      }

      id = R.id.actv_progress;
      AppCompatTextView actvProgress = ViewBindings.findChildViewById(rootView, id);
      if (actvProgress == null) {
        break missingId;
      }

      // Like every lookup here, this searches below rootView, so a tree missing flLevitatedSphere
      // stops before llTop and the later children are checked.
      id = R.id.flLevitatedSphere;
      FrameLayout flLevitatedSphere = ViewBindings.findChildViewById(rootView, id);
      if (flLevitatedSphere == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llc_tip;
      ConstraintLayout llcTip = ViewBindings.findChildViewById(rootView, id);
      if (llcTip == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      // The result is assigned as CircleProgressBar; a view of another class at this id throws
      // ClassCastException.
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the views are passed in the same order as
      // the fields are declared.
      return new LayoutTaskRunningBinding(rootView, actvGotIt, actvProgress, flLevitatedSphere,
          llTop, llcTip, loading, progress, tvProgress);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
