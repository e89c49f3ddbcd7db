/*
 * Exposes the ten views of the dialog_coupon layout as public final fields, among them the clRoot
 * container, the close icon, actvUnlock and the price text views. inflate inflates that layout
 * through ViewDataBinding with the default binding component and returns an instance of a concrete
 * subclass. bind does the same for a view already inflated from the layout.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilatix.plxwg.R;

/**
 * Binding of dialog_coupon: the offer card, its prices and the pay button.
 */
public abstract class DialogCouponBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvUnlock;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvActualPayment;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvResidue;

  @NonNull
  public final TextView tvVip;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must match it
   * exactly; swapping two TextView arguments still compiles but puts the wrong text view in each
   * field.
   */
  protected DialogCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView actvUnlock, ConstraintLayout clRoot, ImageView ivClose, TextView tvActualPayment, TextView tvDiscount, TextView tvLast, TextView tvLastName, TextView tvOriginalPrice, TextView tvResidue, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvUnlock = actvUnlock;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.tvActualPayment = tvActualPayment;
    this.tvDiscount = tvDiscount;
    this.tvLast = tvLast;
    this.tvLastName = tvLastName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvResidue = tvResidue;
    this.tvVip = tvVip;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogCouponBinding>inflateInternal(inflater, R.layout.dialog_coupon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root view is returned detached, and the
    // caller must add it to a parent or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View view) {
    return (DialogCouponBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_coupon);
  }
}
