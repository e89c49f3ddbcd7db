/*
 * Exposes the feedback EditText and the TextView of activity_user_feed_back as final typed fields.
 * Its inflate and bind helpers pass that layout id and the default binding component to the data
 * binding library. A generated subclass sets the fields once, through the protected constructor.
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
import com.brilatix.plxwg.R;

/**
 * Binding of activity_user_feed_back: the text and its send button.
 */
public abstract class ActivityUserFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText edFeedBackContent;

  @NonNull
  public final TextView tvFeedback;

  protected ActivityUserFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edFeedBackContent, TextView tvFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edFeedBackContent = edFeedBackContent;
    this.tvFeedback = tvFeedback;
  }

  /**
   * When attachToRoot is true, the inflated root is added to the given parent; when it is false,
   * the parent only supplies layout params.
   */
  @NonNull
  public static ActivityUserFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityUserFeedBackBinding>inflateInternal(inflater, R.layout.activity_user_feed_back, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFeedBackBinding bind(@NonNull View view) {
    return (ActivityUserFeedBackBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_feed_back);
  }
}
