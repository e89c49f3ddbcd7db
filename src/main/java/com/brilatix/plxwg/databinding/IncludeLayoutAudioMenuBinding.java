/*
 * Binds the audio menu layout, whose root holds five required RadioButtons. inflate creates the
 * view tree and hands it to bind, which looks up each button by id and builds the binding only
 * when all five are present. Otherwise bind throws NullPointerException naming the first id not
 * found.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatix.plxwg.R;

/**
 * View binding for R.layout.include_layout_audio_menu. Its root is the RadioGroup itself, whose id
 * the including layout may replace, so rg is the root view.
 */
public final class IncludeLayoutAudioMenuBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbBar;

  @NonNull
  public final RadioButton rbCar;

  @NonNull
  public final RadioButton rbHot;

  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RadioButton rbPart;

  @NonNull
  public final RadioGroup rg;

  private IncludeLayoutAudioMenuBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbBar,
      @NonNull RadioButton rbCar, @NonNull RadioButton rbHot, @NonNull RadioButton rbNew,
      @NonNull RadioButton rbPart, @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.rbBar = rbBar;
    this.rbCar = rbCar;
    this.rbHot = rbHot;
    this.rbNew = rbNew;
    this.rbPart = rbPart;
    this.rg = rg;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutAudioMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutAudioMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent, and then
    // adds it by hand. With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_layout_audio_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutAudioMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view. Lookups run
    // in the order rbBar, rbCar, rbHot, rbNew, rbPart, and the first absent one ends the block.
    // For example, if only rbHot is absent, rbBar and rbCar are found and the message names rbHot.
    missingId: {
      id = R.id.rbBar;
      RadioButton rbBar = ViewBindings.findChildViewById(rootView, id);
      if (rbBar == null) {
        break missingId;
      }

      id = R.id.rbCar;
      RadioButton rbCar = ViewBindings.findChildViewById(rootView, id);
      if (rbCar == null) {
        break missingId;
      }

      id = R.id.rbHot;
      RadioButton rbHot = ViewBindings.findChildViewById(rootView, id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rbNew;
      RadioButton rbNew = ViewBindings.findChildViewById(rootView, id);
      if (rbNew == null) {
        break missingId;
      }

      id = R.id.rbPart;
      RadioButton rbPart = ViewBindings.findChildViewById(rootView, id);
      if (rbPart == null) {
        break missingId;
      }

      // A root that is not a RadioGroup throws ClassCastException here rather than the missing-id
      // error.
      RadioGroup rg = (RadioGroup) rootView;

      return new IncludeLayoutAudioMenuBinding((RadioGroup) rootView, rbBar, rbCar, rbHot, rbNew,
          rbPart, rg);
    }
    // Reached only through a break; getResourceName supplies the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
