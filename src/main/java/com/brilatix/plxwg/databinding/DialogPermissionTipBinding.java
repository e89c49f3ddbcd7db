/*
 * Exposes the tvDesc text view of dialog_permission_tip as its only field. inflate inflates that
 * layout through ViewDataBinding with the default component, and bind wraps an already-inflated
 * view. Both return a concrete subclass instance typed as this class.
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
 * Binding of dialog_permission_tip: why the permissions are asked for.
 */
public abstract class DialogPermissionTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  /**
   * Stores the single view the subclass found; the subclass also supplies the local field count.
   */
  protected DialogPermissionTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogPermissionTipBinding>inflateInternal(inflater, R.layout.dialog_permission_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and must be added to
    // a view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionTipBinding bind(@NonNull View view) {
    return (DialogPermissionTipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_permission_tip);
  }
}
