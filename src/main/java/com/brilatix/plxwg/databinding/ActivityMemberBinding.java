/*
 * Holds the back image and the ComWebview of activity_member as final typed fields. Its inflate
 * and bind helpers hand the activity_member layout id and the default binding component to the
 * data binding library. A generated subclass supplies the views once, through the protected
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
import com.common.theone.webview.ComWebview;

/**
 * Binding of activity_member: back button and the pay scene page.
 */
public abstract class ActivityMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ComWebview webView;

  protected ActivityMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ComWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.webView = webView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_member instead of creating a new one.
    return (ActivityMemberBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_member);
  }
}
