/*
 * Gives typed access to the nine views with ids in the fragment_mine layout, and provides static
 * factories that either inflate that layout or bind to a view tree already inflated from it. Both
 * factories pass the work to ViewDataBinding with the default binding component, and the data
 * binding library then creates the concrete subclass registered for R.layout.fragment_mine. That
 * subclass looks up each view and passes it to the protected constructor, so every public field is
 * filled before a factory returns.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brilatix.plxwg.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of fragment_mine: the user header, the VIP region, history entries and the settings grid.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivVip;

  @NonNull
  public final AppCompatTextView actvAudioinToVideo;

  @NonNull
  public final AppCompatTextView actvTips;

  @NonNull
  public final AppCompatTextView actvUserName;

  @NonNull
  public final AppCompatTextView actvVideoCustomize;

  @NonNull
  public final ImageView ivVipRegion;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final ShapeableImageView sivImg;

  @NonNull
  public final Guideline topGuideline;

  /**
   * The views arrive in the order of these parameters, not in slot order, so a subclass must cast
   * each slot to the matching parameter. _localFieldCount counts observed fields, and the subclass
   * passes 0.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView acivVip, AppCompatTextView actvAudioinToVideo, AppCompatTextView actvTips, AppCompatTextView actvUserName, AppCompatTextView actvVideoCustomize, ImageView ivVipRegion, RecyclerView rvSetting, ShapeableImageView sivImg, Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivVip = acivVip;
    this.actvAudioinToVideo = actvAudioinToVideo;
    this.actvTips = actvTips;
    this.actvUserName = actvUserName;
    this.actvVideoCustomize = actvVideoCustomize;
    this.ivVipRegion = ivVipRegion;
    this.rvSetting = rvSetting;
    this.sivImg = sivImg;
    this.topGuideline = topGuideline;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.fragment_mine and attaches it to root only when attachToRoot is true. When
    // root is null, no parent layout params are applied to the inflated root view.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that add the root view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_mine. The cast depends on the layout id
    // choosing this binding type.
    return (FragmentMineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine);
  }
}
