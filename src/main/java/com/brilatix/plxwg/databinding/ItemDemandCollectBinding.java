/*
 * Base binding type for item_demand_collect that exposes its TextView as tvName, which the
 * concrete subclass supplies through the protected constructor. The static methods pass the layout
 * id and the default binding component to the data binding library to inflate or bind. The
 * one-argument inflate uses no parent and does not attach.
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
 * Binding of item_demand_collect: one demand tag.
 */
public abstract class ItemDemandCollectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  protected ItemDemandCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemDemandCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemDemandCollectBinding>inflateInternal(inflater, R.layout.item_demand_collect, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDemandCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemandCollectBinding bind(@NonNull View view) {
    // The cast holds only for a view that is the root of item_demand_collect.
    return (ItemDemandCollectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_demand_collect);
  }
}
