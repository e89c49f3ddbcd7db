/*
 * Holds the views of fragment_ai_result: a title bar, a share image button, a save-video text view
 * and a VideoView from the dueeeke player. Inflating goes through inflateInternal and wrapping
 * goes through bind, and both pass the fragment_ai_result layout id. The deprecated overloads
 * accept an explicit component; the others fill in DataBindingUtil's default. The concrete
 * subclass supplies the four views through the protected constructor.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilatix.plxwg.R;
import com.brilatix.plxwg.widget.TitleBar;
import com.dueeeke.videoplayer.player.VideoView;

public abstract class FragmentAiResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btSaveVideo;

  @NonNull
  public final AppCompatImageButton btShare;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final VideoView videoView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; it counts observable fields, and there are
   * none for this layout.
   */
  protected FragmentAiResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btSaveVideo, AppCompatImageButton btShare, TitleBar titleBar,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSaveVideo = btSaveVideo;
    this.btShare = btShare;
    this.titleBar = titleBar;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fragments usually pass their container here with attachToRoot false, so the root gets
    // correct layout params and the fragment manager adds it itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the subclass built for this layout, already linked to the inflated
    // root.
    return ViewDataBinding.<FragmentAiResultBinding>inflateInternal(inflater, R.layout.fragment_ai_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null, which leaves the binding without one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives a root with no parent; the caller must supply its layout parameters when adding it.
    return ViewDataBinding.<FragmentAiResultBinding>inflateInternal(inflater, R.layout.fragment_ai_result, null, false, component);
  }

  public static FragmentAiResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiResultBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of fragment_ai_result; the library uses this id to choose
    // which binding to build.
    return (FragmentAiResultBinding)bind(component, view, R.layout.fragment_ai_result);
  }
}
