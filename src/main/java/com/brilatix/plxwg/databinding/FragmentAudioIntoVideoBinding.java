/*
 * Exposes the eleven views of fragment_audio_into_video to a fragment: a title bar, a VideoView, a
 * tip image, a countdown text, several tip and prompt text views, a RecyclerView for tips, a
 * FrameLayout button holder, a SoundRecordingView and a dub text button. The fields are final and
 * set only once, by the protected constructor that the concrete subclass calls after mapping the
 * tree. The inflate overloads create fragment_audio_into_video through inflateInternal, bind wraps
 * an existing root, and the shorter forms supply DataBindingUtil's default component.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilatix.plxwg.R;
import com.brilatix.plxwg.widget.SoundRecordingView;
import com.brilatix.plxwg.widget.TitleBar;
import com.dueeeke.videoplayer.player.VideoView;

public abstract class FragmentAudioIntoVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvDownLoadTips;

  @NonNull
  public final AppCompatTextView actvLineTips;

  @NonNull
  public final AppCompatTextView actvPrepar;

  @NonNull
  public final SoundRecordingView clDub;

  @NonNull
  public final FrameLayout flBt;

  @NonNull
  public final AppCompatTextView flbtDub;

  @NonNull
  public final RecyclerView rvTip;

  @NonNull
  public final ImageView tip;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final VideoView videoView;

  /**
   * The eleven view parameters are ordered alphabetically by field name (actvDownLoadTips first,
   * videoView last); the subclass reorders its mapped slots to this order.
   */
  protected FragmentAudioIntoVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvDownLoadTips, AppCompatTextView actvLineTips,
      AppCompatTextView actvPrepar, SoundRecordingView clDub, FrameLayout flBt,
      AppCompatTextView flbtDub, RecyclerView rvTip, ImageView tip, TitleBar titleBar,
      TextView tvCountDown, VideoView videoView) {
    // _localFieldCount is the number of observable fields the base class must watch; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actvDownLoadTips = actvDownLoadTips;
    this.actvLineTips = actvLineTips;
    this.actvPrepar = actvPrepar;
    this.clDub = clDub;
    this.flBt = flBt;
    this.flbtDub = flbtDub;
    this.rvTip = rvTip;
    this.tip = tip;
    this.titleBar = titleBar;
    this.tvCountDown = tvCountDown;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentAudioIntoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the root pick up its layout params. With attachToRoot false, the
    // caller or fragment manager still has to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioIntoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding with all eleven fields already filled.
    return ViewDataBinding.<FragmentAudioIntoVideoBinding>inflateInternal(inflater, R.layout.fragment_audio_into_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioIntoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioIntoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back unattached.
    return ViewDataBinding.<FragmentAudioIntoVideoBinding>inflateInternal(inflater, R.layout.fragment_audio_into_video, null, false, component);
  }

  public static FragmentAudioIntoVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioIntoVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_audio_into_video tree, since this
    // layout id decides which binding is built.
    return (FragmentAudioIntoVideoBinding)bind(component, view, R.layout.fragment_audio_into_video);
  }
}
