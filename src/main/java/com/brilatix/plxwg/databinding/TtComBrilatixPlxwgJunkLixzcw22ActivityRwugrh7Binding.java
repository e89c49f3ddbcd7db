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
 * 由 ViewBinding 框架生成的 Binding 类，用于绑定布局文件 tt_com_brilatix_plxwg_junk_lixzcw22_activity_rwugrh7.xml
 */
public final class TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding implements ViewBinding {
  // 该 Binding 类对应的根视图（LinearLayout）
  @NonNull
  private final LinearLayout rootView;

  // 布局中的 TextView 控件，id 为 tv_text
  @NonNull
  public final TextView tvText;

  /**
   * 构造方法，私有化，只能通过 inflate 或 bind 方法创建实例
   * @param rootView 根视图
   * @param tvText 布局中 id 为 tv_text 的 TextView
   */
  private TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  /**
   * 返回该 Binding 的根视图
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 通过 LayoutInflater 实例化布局，无父容器
   * @param inflater LayoutInflater
   * @return TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes get no LayoutParams. Use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 实例化布局，可指定父容器和是否附加
   * @param inflater LayoutInflater
   * @param parent 父容器
   * @param attachToParent 是否将视图附加到父容器上
   * @return TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 使用布局资源 ID 实例化视图
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_rwugrh7, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将已有的根视图绑定到 ViewBinding
   * @param rootView 根视图
   * @return 绑定后的 TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that it is still in scope for the error message
    // after break.
    int id;
    missingId:  // 标签，找不到控件时跳出代码块后抛出异常
    {
      id = R.id.tv_text; // 查找 id 为 tv_text 的 TextView
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        // Leaving the block skips the return, so the only way out without a binding is the
        // exception below.
        break missingId;  // 找不到控件则跳出，抛出异常
      }

      // 找到控件，返回对应的 Binding 实例
      return new TtComBrilatixPlxwgJunkLixzcw22ActivityRwugrh7Binding((LinearLayout) rootView, tvText);
    }
    // 找不到对应控件，抛出异常，显示缺失的资源 ID
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
