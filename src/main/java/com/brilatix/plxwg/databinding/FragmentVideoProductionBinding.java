/*
 * Gives typed access to the four views with ids in the fragment_video_production layout, including
 * a project TitleBar and a VideoView from the player library. It provides static factories that
 * inflate the layout or bind to an existing tree from it. Non-deprecated factories supply
 * DataBindingUtil's default component to deprecated overloads that call ViewDataBinding. The
 * library then creates the concrete binding, which fills these fields through the protected
 * constructor.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brilatix.plxwg.widget.TitleBar;
import com.dueeeke.videoplayer.player.VideoView;

import com.brilatix.plxwg.R;

/**
 * Binding for R.layout.fragment_video_production.
 */
public abstract class FragmentVideoProductionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btSubmit;

  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final VideoView videoView;

  /**
   * Views arrive in field order (btSubmit, rvText, titleBar, videoView), and a subclass must pass
   * its slots in that same order.
   */
  protected FragmentVideoProductionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btSubmit, RecyclerView rvText, TitleBar titleBar, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.rvText = rvText;
    this.titleBar = titleBar;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentVideoProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers do not touch the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_video_production under root, attaching it only when attachToRoot is true,
    // and returns the binding built for that layout id.
    return ViewDataBinding.<FragmentVideoProductionBinding>inflateInternal(inflater, R.layout.fragment_video_production, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoProductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoProductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false leave the returned root unparented and without parent
    // layout params.
    return ViewDataBinding.<FragmentVideoProductionBinding>inflateInternal(inflater, R.layout.fragment_video_production, null, false, component);
  }

  public static FragmentVideoProductionBinding bind(@NonNull View view) {
    // Binds to a tree already inflated from fragment_video_production using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoProductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (FragmentVideoProductionBinding)bind(component, view, R.layout.fragment_video_production);
  }
}
