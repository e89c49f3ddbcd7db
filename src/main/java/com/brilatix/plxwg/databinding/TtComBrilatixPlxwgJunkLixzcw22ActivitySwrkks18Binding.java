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

// 该类由 ViewBinding 自动生成，用于绑定布局文件 R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_swrkks18
public final class TtComBrilatixPlxwgJunkLixzcw22ActivitySwrkks18Binding implements ViewBinding {

  // 与布局对应的根视图（LinearLayout）
  @NonNull private final LinearLayout rootView;

  // 布局中的 TextView 控件，通过 id 绑定，ID 为 tv_text
  @NonNull public final TextView tvText;

  /**
   * 私有构造方法，供 inflate() 和 bind() 方法调用
   * @param rootView 根视图
   * @param tvText 对应 ID 为 tv_text 的 TextView 控件
   */
  private TtComBrilatixPlxwgJunkLixzcw22ActivitySwrkks18Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    // There are no null checks here. Both arguments come from bind, which has already confirmed
    // that tvText exists.
    this.rootView = rootView;
    this.tvText = tvText;
  }

  /**
   * 返回根视图
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 通过 LayoutInflater 填充布局，未指定父容器
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivitySwrkks18Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 填充布局，可指定父容器和是否附加到容器
   * @param inflater LayoutInflater 实例
   * @param parent 父容器（可为空）
   * @param attachToParent 是否立即附加到父容器
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivitySwrkks18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 填充布局资源 tt_com_brilatix_plxwg_junk_lixzcw22_activity_swrkks18
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_swrkks18, parent, false);
    if (attachToParent) {
      // Attaching here instead of through inflate keeps root as the inflated layout, because
      // inflate with attach true returns the parent. parent must be non-null in this branch.
      parent.addView(root);
    }
    // bind runs after addView, so a missing tv_text throws while root is already in parent.
    return bind(root);
  }

  /**
   * 通过已有的根视图创建 Binding 实例，进行控件绑定
   * @param rootView 已经加载好的布局视图
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivitySwrkks18Binding bind(@NonNull View rootView) {
    // 判断布局中是否包含 id 为 tv_text 的 TextView
    int id = R.id.tv_text; // 布局中需要绑定的控件 ID
    TextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      // 若找不到控件，抛出异常并提示缺少的资源 ID
      String missingId = rootView.getResources().getResourceName(id);
      // The message holds the resource name in package:id/tv_text form, not the numeric id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // 返回绑定后的 Binding 实例
    return new TtComBrilatixPlxwgJunkLixzcw22ActivitySwrkks18Binding((LinearLayout) rootView, tvText);
  }
}
