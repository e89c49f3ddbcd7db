/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for 36 layouts,
 * so the androidx data binding runtime can build a binding for an inflated view. A static table
 * first turns a resource id into a dense local number from 1 to 36. A switch then checks the root
 * view's tag against the expected "layout/<name>_0" string before constructing the matching
 * binding. A second, string-keyed table runs the reverse direction from tag to resource id, and a
 * one-entry table turns binding id 0 into "_all". Unknown layouts yield null or 0, and
 * collectDependencies returns four further mappers the runtime can consult as well.
 */
package com.brilatix.plxwg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilatix.plxwg.databinding.AboutUsLayoutBindingImpl;
import com.brilatix.plxwg.databinding.ActivityDemandCollectBindingImpl;
import com.brilatix.plxwg.databinding.ActivityLoginBindingImpl;
import com.brilatix.plxwg.databinding.ActivityMainBindingImpl;
import com.brilatix.plxwg.databinding.ActivityMemberBindingImpl;
import com.brilatix.plxwg.databinding.ActivitySplashBindingImpl;
import com.brilatix.plxwg.databinding.ActivityUserFeedBackBindingImpl;
import com.brilatix.plxwg.databinding.ActivityWebviewBindingImpl;
import com.brilatix.plxwg.databinding.DialogAdLoadingBindingImpl;
import com.brilatix.plxwg.databinding.DialogAgreementBindingImpl;
import com.brilatix.plxwg.databinding.DialogConfirmBindingImpl;
import com.brilatix.plxwg.databinding.DialogCouponBindingImpl;
import com.brilatix.plxwg.databinding.DialogNewUnlockBindingImpl;
import com.brilatix.plxwg.databinding.DialogPermissionTipBindingImpl;
import com.brilatix.plxwg.databinding.DialogShareVideoBindingImpl;
import com.brilatix.plxwg.databinding.DialogTaskTipBindingImpl;
import com.brilatix.plxwg.databinding.FragmentAiResultBindingImpl;
import com.brilatix.plxwg.databinding.FragmentAudioIntoVideoBindingImpl;
import com.brilatix.plxwg.databinding.FragmentDubbingAudioBindingImpl;
import com.brilatix.plxwg.databinding.FragmentDubbingSynthesisBindingImpl;
import com.brilatix.plxwg.databinding.FragmentHistoryBindingImpl;
import com.brilatix.plxwg.databinding.FragmentMainBindingImpl;
import com.brilatix.plxwg.databinding.FragmentMineBindingImpl;
import com.brilatix.plxwg.databinding.FragmentSearchBindingImpl;
import com.brilatix.plxwg.databinding.FragmentSearchResultBindingImpl;
import com.brilatix.plxwg.databinding.FragmentVideoCustomizeBindingImpl;
import com.brilatix.plxwg.databinding.FragmentVideoListBindingImpl;
import com.brilatix.plxwg.databinding.FragmentVideoProductionBindingImpl;
import com.brilatix.plxwg.databinding.FragmentVipBindingImpl;
import com.brilatix.plxwg.databinding.FullWebviewLayoutBindingImpl;
import com.brilatix.plxwg.databinding.ItemDemandCollectBindingImpl;
import com.brilatix.plxwg.databinding.ItemSearchWordBindingImpl;
import com.brilatix.plxwg.databinding.ItemVideoAd2BindingImpl;
import com.brilatix.plxwg.databinding.ItemVideoEditTextBindingImpl;
import com.brilatix.plxwg.databinding.ItemWordTipBindingImpl;
import com.brilatix.plxwg.databinding.LayoutSmartRefreshLayoutHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table is static, so any number of instances behave identically
 * and share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run consecutively from 1, never 0, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_ABOUTUSLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYDEMANDCOLLECT = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMEMBER = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYUSERFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 8;

  private static final int LAYOUT_DIALOGADLOADING = 9;

  private static final int LAYOUT_DIALOGAGREEMENT = 10;

  private static final int LAYOUT_DIALOGCONFIRM = 11;

  private static final int LAYOUT_DIALOGCOUPON = 12;

  private static final int LAYOUT_DIALOGNEWUNLOCK = 13;

  private static final int LAYOUT_DIALOGPERMISSIONTIP = 14;

  private static final int LAYOUT_DIALOGSHAREVIDEO = 15;

  private static final int LAYOUT_DIALOGTASKTIP = 16;

  private static final int LAYOUT_FRAGMENTAIRESULT = 17;

  private static final int LAYOUT_FRAGMENTAUDIOINTOVIDEO = 18;

  private static final int LAYOUT_FRAGMENTDUBBINGAUDIO = 19;

  private static final int LAYOUT_FRAGMENTDUBBINGSYNTHESIS = 20;

  private static final int LAYOUT_FRAGMENTHISTORY = 21;

  private static final int LAYOUT_FRAGMENTMAIN = 22;

  private static final int LAYOUT_FRAGMENTMINE = 23;

  private static final int LAYOUT_FRAGMENTSEARCH = 24;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 25;

  private static final int LAYOUT_FRAGMENTVIDEOCUSTOMIZE = 26;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 27;

  private static final int LAYOUT_FRAGMENTVIDEOPRODUCTION = 28;

  private static final int LAYOUT_FRAGMENTVIP = 29;

  private static final int LAYOUT_FULLWEBVIEWLAYOUT = 30;

  private static final int LAYOUT_ITEMDEMANDCOLLECT = 31;

  private static final int LAYOUT_ITEMSEARCHWORD = 32;

  private static final int LAYOUT_ITEMVIDEOAD2 = 33;

  private static final int LAYOUT_ITEMVIDEOEDITTEXT = 34;

  private static final int LAYOUT_ITEMWORDTIP = 35;

  /**
   * The highest number, 36, equals the layout count. Adding a layout needs four matching edits: a
   * new constant, a put in the static block, a switch case in getDataBinder, and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LAYOUTSMARTREFRESHLAYOUTHEADER = 36;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The capacity of 36
   * matches the number of puts, so the array does not need to grow while the static block fills
   * it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Runs once during class initialization, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_us_layout, LAYOUT_ABOUTUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demand_collect, LAYOUT_ACTIVITYDEMANDCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_feed_back, LAYOUT_ACTIVITYUSERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_loading, LAYOUT_DIALOGADLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon, LAYOUT_DIALOGCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_unlock, LAYOUT_DIALOGNEWUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_tip, LAYOUT_DIALOGPERMISSIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_video, LAYOUT_DIALOGSHAREVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_tip, LAYOUT_DIALOGTASKTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_result, LAYOUT_FRAGMENTAIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_into_video, LAYOUT_FRAGMENTAUDIOINTOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dubbing_audio, LAYOUT_FRAGMENTDUBBINGAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dubbing_synthesis, LAYOUT_FRAGMENTDUBBINGSYNTHESIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_customize, LAYOUT_FRAGMENTVIDEOCUSTOMIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_production, LAYOUT_FRAGMENTVIDEOPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_webview_layout, LAYOUT_FULLWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_demand_collect, LAYOUT_ITEMDEMANDCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_word, LAYOUT_ITEMSEARCHWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_ad2, LAYOUT_ITEMVIDEOAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_edit_text, LAYOUT_ITEMVIDEOEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_word_tip, LAYOUT_ITEMWORDTIP);
    // Last of 36 entries; a layout left out here makes getDataBinder return null for it even if a
    // switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_smart_refresh_layout_header, LAYOUT_LAYOUTSMARTREFRESHLAYOUTHEADER);
  }

  /**
   * Builds a binding for a single-root layout. The path is resource id, then local number, then a
   * tag check, then constructor. Any mismatch between layout and tag throws instead of returning a
   * wrong binding type.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense local number. For example, R.layout.fragment_vip
    // yields 29, while any id not put in the static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips all checks and falls through to the null return at the end, signalling
    // that this mapper does not handle the layout.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in; the switch below compares it against a fixed
      // "layout/<name>_0" string for each layout.
      final Object tag = view.getTag();
      // An untagged view fails here with RuntimeException, even when the layout id is known,
      // before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns a new binding or throws, so control leaves the switch only when the
      // local number matches no case. That cannot happen for the 36 values the table holds.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTUSLAYOUT: {
          // Calling equals on the string literal with the Object tag means a non-String tag simply
          // compares false and reaches the throw, rather than failing with a cast error.
          if("layout/about_us_layout_0".equals(tag)) {
            // The component and view are handed to the binding constructor unchanged; this mapper
            // keeps no reference to either.
            return new AboutUsLayoutBindingImpl(component, view);
          }
          // The message carries the received tag, so a view inflated from a different layout file
          // can be identified from the exception text.
          throw new IllegalArgumentException("The tag for about_us_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMANDCOLLECT: {
          if("layout/activity_demand_collect_0".equals(tag)) {
            return new ActivityDemandCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demand_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Same pattern as every case: exact tag match builds the binding; anything else throws
        // IllegalArgumentException naming this layout.
        case  LAYOUT_ACTIVITYMEMBER: {
          if("layout/activity_member_0".equals(tag)) {
            return new ActivityMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFEEDBACK: {
          if("layout/activity_user_feed_back_0".equals(tag)) {
            return new ActivityUserFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADLOADING: {
          if("layout/dialog_ad_loading_0".equals(tag)) {
            return new DialogAdLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ad_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENT: {
          if("layout/dialog_agreement_0".equals(tag)) {
            return new DialogAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUPON: {
          if("layout/dialog_coupon_0".equals(tag)) {
            return new DialogCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWUNLOCK: {
          if("layout/dialog_new_unlock_0".equals(tag)) {
            return new DialogNewUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIP: {
          if("layout/dialog_permission_tip_0".equals(tag)) {
            return new DialogPermissionTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREVIDEO: {
          if("layout/dialog_share_video_0".equals(tag)) {
            return new DialogShareVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASKTIP: {
          if("layout/dialog_task_tip_0".equals(tag)) {
            return new DialogTaskTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_tip is invalid. Received: " + tag);
        }
        // Case numbers follow the constants, not the order of switch evaluation; a switch on int
        // constants jumps directly, so case order has no effect on the result.
        case  LAYOUT_FRAGMENTAIRESULT: {
          if("layout/fragment_ai_result_0".equals(tag)) {
            return new FragmentAiResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOINTOVIDEO: {
          if("layout/fragment_audio_into_video_0".equals(tag)) {
            return new FragmentAudioIntoVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_into_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUBBINGAUDIO: {
          if("layout/fragment_dubbing_audio_0".equals(tag)) {
            return new FragmentDubbingAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dubbing_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDUBBINGSYNTHESIS: {
          if("layout/fragment_dubbing_synthesis_0".equals(tag)) {
            return new FragmentDubbingSynthesisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dubbing_synthesis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCUSTOMIZE: {
          if("layout/fragment_video_customize_0".equals(tag)) {
            return new FragmentVideoCustomizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_customize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIST: {
          if("layout/fragment_video_list_0".equals(tag)) {
            return new FragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPRODUCTION: {
          if("layout/fragment_video_production_0".equals(tag)) {
            return new FragmentVideoProductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_production is invalid. Received: " + tag);
        }
        // Worked path: R.layout.fragment_vip maps to 29, the tag must equal
        // "layout/fragment_vip_0", and a FragmentVipBindingImpl wrapping the view is returned.
        case  LAYOUT_FRAGMENTVIP: {
          if("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLWEBVIEWLAYOUT: {
          if("layout/full_webview_layout_0".equals(tag)) {
            return new FullWebviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_webview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEMANDCOLLECT: {
          if("layout/item_demand_collect_0".equals(tag)) {
            return new ItemDemandCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_demand_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHWORD: {
          if("layout/item_search_word_0".equals(tag)) {
            return new ItemSearchWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_word is invalid. Received: " + tag);
        }
        // The tag string keeps the digit from the layout file name before the "_0" suffix, giving
        // "item_video_ad2_0".
        case  LAYOUT_ITEMVIDEOAD2: {
          if("layout/item_video_ad2_0".equals(tag)) {
            return new ItemVideoAd2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_ad2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOEDITTEXT: {
          if("layout/item_video_edit_text_0".equals(tag)) {
            return new ItemVideoEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORDTIP: {
          if("layout/item_word_tip_0".equals(tag)) {
            return new ItemWordTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_tip is invalid. Received: " + tag);
        }
        // Last case, for local number 36; it closes the range that starts at 1.
        case  LAYOUT_LAYOUTSMARTREFRESHLAYOUTHEADER: {
          if("layout/layout_smart_refresh_layout_header_0".equals(tag)) {
            return new LayoutSmartRefreshLayoutHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_smart_refresh_layout_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant of the lookup. It shares the translation and tag check with the single-view
   * method but has no cases that construct a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below from
    // throwing an index or null error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; unknown ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // For a known layout whose first view is untagged, the call throws instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every input that gets this far, known layout with a tag or unknown layout, produces null.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string such as "layout/fragment_vip_0"
   * back into R.layout.fragment_vip. The first read of InnerLayoutIdLookup.sKeys builds that map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early; a miss in the map produces the same 0, so callers see one
    // "unknown" value.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a missing tag comes back as null rather than 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException and maps a miss to 0. No
    // layout resource id is 0, so the value cannot be mistaken for one.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding variable id into its name; the first call triggers initialization of
   * InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so id 0 gives "_all" and every other id
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers from library modules whose layouts this mapper does not cover. A new list
   * with new mapper instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The base adapters mapper from the androidx data binding library; the three after it come
    // from other modules' packages and follow the same DataBinderMapper contract.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.acg.license.DataBinderMapperImpl());
    result.add(new com.common.lib.DataBinderMapperImpl());
    result.add(new com.dueeeke.videoplayer.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialized only when its field is first read, per Java class
   * initialization rules, so this table is built on the first convertBrIdToString call rather than
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry; its name "_all" is what convertBrIdToString returns for 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Lazily built like InnerBrLookup, on the first getLayoutId call. Each key must be the exact
   * string the matching getDataBinder case compares against, or a tag will resolve in one
   * direction but not the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds an initial capacity of 36 up to 64 buckets, whose 0.75 load threshold of 48
     * stays above the 36 entries, so filling the map never rehashes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", pointing at the same R.layout
      // id that the static block above maps to a local number.
      sKeys.put("layout/about_us_layout_0", R.layout.about_us_layout);
      sKeys.put("layout/activity_demand_collect_0", R.layout.activity_demand_collect);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_member_0", R.layout.activity_member);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_user_feed_back_0", R.layout.activity_user_feed_back);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_ad_loading_0", R.layout.dialog_ad_loading);
      sKeys.put("layout/dialog_agreement_0", R.layout.dialog_agreement);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_coupon_0", R.layout.dialog_coupon);
      sKeys.put("layout/dialog_new_unlock_0", R.layout.dialog_new_unlock);
      sKeys.put("layout/dialog_permission_tip_0", R.layout.dialog_permission_tip);
      sKeys.put("layout/dialog_share_video_0", R.layout.dialog_share_video);
      sKeys.put("layout/dialog_task_tip_0", R.layout.dialog_task_tip);
      sKeys.put("layout/fragment_ai_result_0", R.layout.fragment_ai_result);
      sKeys.put("layout/fragment_audio_into_video_0", R.layout.fragment_audio_into_video);
      sKeys.put("layout/fragment_dubbing_audio_0", R.layout.fragment_dubbing_audio);
      sKeys.put("layout/fragment_dubbing_synthesis_0", R.layout.fragment_dubbing_synthesis);
      sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_video_customize_0", R.layout.fragment_video_customize);
      sKeys.put("layout/fragment_video_list_0", R.layout.fragment_video_list);
      sKeys.put("layout/fragment_video_production_0", R.layout.fragment_video_production);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/full_webview_layout_0", R.layout.full_webview_layout);
      sKeys.put("layout/item_demand_collect_0", R.layout.item_demand_collect);
      sKeys.put("layout/item_search_word_0", R.layout.item_search_word);
      sKeys.put("layout/item_video_ad2_0", R.layout.item_video_ad2);
      sKeys.put("layout/item_video_edit_text_0", R.layout.item_video_edit_text);
      sKeys.put("layout/item_word_tip_0", R.layout.item_word_tip);
      // Last of 36 entries, matching the 36 local numbers in INTERNAL_LAYOUT_ID_LOOKUP one for
      // one.
      sKeys.put("layout/layout_smart_refresh_layout_header_0", R.layout.layout_smart_refresh_layout_header);
    }
  }
}
