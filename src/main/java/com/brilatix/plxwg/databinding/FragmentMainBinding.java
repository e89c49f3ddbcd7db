/*
 * Holds the following parts of fragment_main as public final fields: the ViewPager, the RadioGroup
 * with its three RadioButtons, three FrameLayouts, skinView and the nested LayoutHomeVipBinding.
 * The inflate overloads inflate that layout through ViewDataBinding with the default binding
 * component and return the concrete subclass. bind does the same for a view already inflated from
 * the layout.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brilatix.plxwg.R;

/**
 * Binding of fragment_main: the three pages, the tab bar, the VIP banner and the exit ad overlay.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnIndex;

  @NonNull
  public final RadioButton btnMine;

  @NonNull
  public final RadioButton btnPhone;

  @NonNull
  public final FrameLayout clSplashAd;

  @NonNull
  public final FrameLayout container1;

  @NonNull
  public final FrameLayout container2;

  /**
   * Holds the binding of the included layout rather than a view, so that layout's own views are
   * reached through this field.
   */
  @NonNull
  public final LayoutHomeVipBinding inVip;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View skinView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments come in alphabetical field order, and the subclass must pass each slot under the
   * matching name; swapping two of the three RadioButtons or FrameLayouts would still compile.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton btnIndex, RadioButton btnMine, RadioButton btnPhone, FrameLayout clSplashAd, FrameLayout container1, FrameLayout container2, LayoutHomeVipBinding inVip, RadioGroup radioGroup, View skinView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIndex = btnIndex;
    this.btnMine = btnMine;
    this.btnPhone = btnPhone;
    this.clSplashAd = clSplashAd;
    this.container1 = container1;
    this.container2 = container2;
    this.inVip = inVip;
    this.radioGroup = radioGroup;
    this.skinView = skinView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View view) {
    return (FragmentMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main);
  }
}
