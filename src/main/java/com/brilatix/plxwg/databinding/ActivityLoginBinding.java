/*
 * Gives typed access to three views of the activity_login layout, and offers the static ways to
 * get a binding for it. Both inflate overloads and bind pass the activity_login layout id and the
 * default binding component to the data binding library. The library returns the concrete subclass
 * registered for that layout, and that subclass fills the final view fields once through the
 * protected constructor.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilatix.plxwg.R;

/**
 * Binding of activity_login: close button, WeChat login button and the agreement box.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final FrameLayout flWxLogin;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only subclasses call this, after they have found each view; the fields are final, so these
   * assignments are the only ones.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkboxAgreement, FrameLayout flWxLogin, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAgreement = checkboxAgreement;
    this.flWxLogin = flWxLogin;
    this.ivClose = ivClose;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the inflated root detached and without parent
    // layout params; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_login; the cast holds because the library
    // returns the binding class registered for that layout.
    return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}
