/*
 * Base binding type for full_webview_layout that exposes the layout's WebView as comWebView, set
 * once by the concrete subclass through the protected constructor. The static inflate and bind
 * methods pass the layout id and the default binding component to the data binding library, which
 * builds the concrete instance. The one-argument inflate uses no parent and does not attach.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilatix.plxwg.R;

/**
 * Binding of full_webview_layout: one full-screen page.
 */
public abstract class FullWebviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final WebView comWebView;

  protected FullWebviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView comWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comWebView = comWebView;
  }

  @NonNull
  public static FullWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FullWebviewLayoutBinding>inflateInternal(inflater, R.layout.full_webview_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FullWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullWebviewLayoutBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of full_webview_layout.
    return (FullWebviewLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.full_webview_layout);
  }
}
