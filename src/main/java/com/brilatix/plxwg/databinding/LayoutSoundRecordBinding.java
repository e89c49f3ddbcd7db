/*
 * Binds R.layout.layout_sound_record by inflating its views straight into a caller-supplied
 * parent, which then serves as the binding's root. bind checks four children in a fixed order:
 * aciv_start, actv_sound, lav_sound, then progress. It stops at the first missing one and reports
 * that child's resource name in a NullPointerException. Only when all four are found does it build
 * the instance.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatix.plxwg.R;
import com.brilatix.plxwg.widget.CircleProgressBar;

public final class LayoutSoundRecordBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind; it is typed as View because no
   * cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView acivStart;

  @NonNull
  public final AppCompatTextView actvSound;

  @NonNull
  public final AppCompatImageView lavSound;

  @NonNull
  public final CircleProgressBar progress;

  private LayoutSoundRecordBinding(@NonNull View rootView, @NonNull AppCompatImageView acivStart,
      @NonNull AppCompatTextView actvSound, @NonNull AppCompatImageView lavSound,
      @NonNull CircleProgressBar progress) {
    this.rootView = rootView;
    this.acivStart = acivStart;
    this.actvSound = actvSound;
    this.lavSound = lavSound;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSoundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with a short
    // message instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to a non-null parent, so the children are
    // then searched for starting from parent.
    inflater.inflate(R.layout.layout_sound_record, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSoundRecordBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Each step stores its id before searching. If actv_sound is absent, for example, the message
    // names actv_sound, and lav_sound and progress are never searched for.
    missingId: {
      id = R.id.aciv_start;
      AppCompatImageView acivStart = ViewBindings.findChildViewById(rootView, id);
      if (acivStart == null) {
        break missingId;
      }

      id = R.id.actv_sound;
      AppCompatTextView actvSound = ViewBindings.findChildViewById(rootView, id);
      if (actvSound == null) {
        break missingId;
      }

      id = R.id.lav_sound;
      AppCompatImageView lavSound = ViewBindings.findChildViewById(rootView, id);
      if (lavSound == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById returns its result as the requested type, so a view of another class at
      // this id throws ClassCastException on assignment.
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LayoutSoundRecordBinding(rootView, acivStart, actvSound, lavSound, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
