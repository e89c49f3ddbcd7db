/*
 * Exposes the floating task button and the demand image of activity_main as final typed fields. It
 * also offers inflate and bind entry points that resolve through the default binding component and
 * the activity_main layout id. A generated subclass sets the fields once, through the protected
 * constructor.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilatix.plxwg.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of activity_main: the demand ball and the running-task button over the nav host.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btToTask;

  @NonNull
  public final ImageView mvDemand;

  /**
   * Parameters follow field order, btToTask before mvDemand, and not the order of the ids in the
   * layout.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton btToTask, ImageView mvDemand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btToTask = btToTask;
    this.mvDemand = mvDemand;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_width and layout_height are not turned into layout
    // params until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
