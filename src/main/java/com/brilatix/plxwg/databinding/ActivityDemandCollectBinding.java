/*
 * Abstract binding for activity_demand_collect that exposes its EditText, RecyclerView and
 * TextView with ids. inflate and bind use DataBindingUtil's default component and return
 * ActivityDemandCollectBindingImpl, the concrete binding for this layout.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brilatix.plxwg.R;

/**
 * Binding of activity_demand_collect: the tag chips, the text and its send button.
 */
public abstract class ActivityDemandCollectBinding extends ViewDataBinding {
  @NonNull
  public final EditText edFeedBackContent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvFeedback;

  /**
   * The views come in parameter order EditText, RecyclerView, TextView, which differs from their
   * slot order in ActivityDemandCollectBindingImpl; _localFieldCount is 0 there.
   */
  protected ActivityDemandCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edFeedBackContent, RecyclerView recyclerview, TextView tvFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edFeedBackContent = edFeedBackContent;
    this.recyclerview = recyclerview;
    this.tvFeedback = tvFeedback;
  }

  @NonNull
  public static ActivityDemandCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Builds the view tree and its binding together; the new root is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityDemandCollectBinding>inflateInternal(inflater, R.layout.activity_demand_collect, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDemandCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: inflated without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemandCollectBinding bind(@NonNull View view) {
    // The view must be the root of an activity_demand_collect inflation, since the result is cast
    // to this type.
    return (ActivityDemandCollectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_demand_collect);
  }
}
