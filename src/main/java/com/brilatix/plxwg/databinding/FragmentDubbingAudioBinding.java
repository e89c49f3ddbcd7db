/*
 * Holds the views of fragment_dubbing_audio: an app bar with a banner image, a status bar spacer,
 * a search text, a TabLayout and a ViewPager2, plus the binding of an included menu layout.
 * Because menu has the type IncludeLayoutAudioMenuBinding, callers reach the included views
 * through it rather than directly. The inflate overloads go through inflateInternal with
 * fragment_dubbing_audio, and bind wraps an existing root; the shorter forms fill in
 * DataBindingUtil's default component.
 */
package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brilatix.plxwg.R;
import com.brilatix.plxwg.widget.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentDubbingAudioBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final IncludeLayoutAudioMenuBinding menu;

  @NonNull
  public final StatusBarView status;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The parameters are in alphabetical order of field name. menu is passed as a binding object,
   * not a view, so its included views stay grouped in that binding.
   */
  protected FragmentDubbingAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView banner, IncludeLayoutAudioMenuBinding menu,
      StatusBarView status, TabLayout tabLayout, AppCompatTextView tvSearch,
      ViewPager2 viewPager2) {
    // Passes the observable-field count through to ViewDataBinding; it controls how many fields
    // the base class watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.banner = banner;
    this.menu = menu;
    this.status = status;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentDubbingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the fragment's container gives the root correct layout params; with attachToRoot
    // false it is not added to the container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDubbingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding already holds the included menu binding alongside this layout's own
    // views.
    return ViewDataBinding.<FragmentDubbingAudioBinding>inflateInternal(inflater, R.layout.fragment_dubbing_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDubbingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDubbingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached.
    return ViewDataBinding.<FragmentDubbingAudioBinding>inflateInternal(inflater, R.layout.fragment_dubbing_audio, null, false, component);
  }

  public static FragmentDubbingAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDubbingAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_dubbing_audio tree, since this layout id decides which
    // binding the library builds before the cast.
    return (FragmentDubbingAudioBinding)bind(component, view, R.layout.fragment_dubbing_audio);
  }
}
