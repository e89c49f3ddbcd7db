/*
 * Abstract binding for about_us_layout that exposes its two TextViews with ids. inflate and bind
 * go through DataBindingUtil's default component and return AboutUsLayoutBindingImpl, the concrete
 * binding for this layout.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilatix.plxwg.R;

/**
 * Binding of about_us_layout: version and filing number.
 */
public abstract class AboutUsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvFiling;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * AboutUsLayoutBindingImpl passes 0.
   */
  protected AboutUsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAppVersion, TextView tvFiling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppVersion = tvAppVersion;
    this.tvFiling = tvFiling;
  }

  @NonNull
  public static AboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Builds the view tree and its binding in one step; attachToRoot adds the new root to root
    // only when that is true.
    return ViewDataBinding.<AboutUsLayoutBinding>inflateInternal(inflater, R.layout.about_us_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the layout is inflated without being attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an about_us_layout inflation, since the result is cast to this
    // type.
    return (AboutUsLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.about_us_layout);
  }
}
