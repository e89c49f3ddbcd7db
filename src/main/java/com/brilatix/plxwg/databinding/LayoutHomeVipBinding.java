/*
 * Binds a view tree whose only required view is btnGo. bind looks up btnGo among the views under
 * the given root and, if it is found, wraps the root and the button in a new binding. If btnGo is
 * absent, bind throws NullPointerException with the full resource name of btnGo. Callers pass an
 * already inflated view.
 */
package com.brilatix.plxwg.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatix.plxwg.R;

/**
 * View binding for R.layout.layout_home_vip, the VIP banner included in fragment_main as inVip.
 */
public final class LayoutHomeVipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnGo;

  private LayoutHomeVipBinding(@NonNull View rootView, @NonNull TextView btnGo) {
    this.rootView = rootView;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeVipBinding bind(@NonNull View rootView) {
    // Only the views under rootView are searched, not rootView itself.
    TextView btnGo = ViewBindings.findChildViewById(rootView, R.id.btnGo);
    if (btnGo == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.btnGo)));
    }
    return new LayoutHomeVipBinding(rootView, btnGo);
  }
}
