package com.brilatix.plxwg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilatix.plxwg.R;

/**
 * TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding 是由 ViewBinding 框架自动生成的类
 * 用于绑定布局 R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_rtjfdy24 中的视图
 */
public final class TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding implements ViewBinding {
  /**
   * 对应的布局根视图（LinearLayout）
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 布局中 id 为 tv_text 的 TextView 视图引用
   */
  @NonNull
  public final TextView tvText;

  /**
   * 构造方法，绑定根视图和视图引用
   */
  private TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  /**
   * 返回当前 Binding 对应的根视图
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 通过 LayoutInflater 实例化布局，不依附父容器
   *
   * @param inflater LayoutInflater 实例
   * @return TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 实例化布局，可以指定父容器和是否附加
   *
   * @param inflater  LayoutInflater 实例
   * @param parent    父容器
   * @param attachToParent 是否将实例化的视图附加到父容器
   * @return TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply LayoutParams for the root's layout_*
    // attributes, while the call still returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_rtjfdy24, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView is called on null. The view is
      // added before bind runs, so if bind throws, root is still in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定已存在的视图到 ViewBinding 对象
   *
   * @param rootView 需要绑定的根视图
   * @return TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding bind(@NonNull View rootView) {
    // 获取布局中的 id 为 tv_text 的 TextView 控件
    int id = R.id.tv_text;
    TextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      // 如果找不到对应控件，抛出异常提示缺少 ID
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast throws ClassCastException if rootView is not a LinearLayout. It runs only after
    // tv_text is found, so a missing id is reported first.
    return new TtComBrilatixPlxwgJunkLixzcw22ActivityRtjfdy24Binding((LinearLayout) rootView, tvText);
  }
}
