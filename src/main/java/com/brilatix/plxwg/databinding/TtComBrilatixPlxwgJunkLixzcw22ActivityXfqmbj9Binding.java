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

// 该类由 ViewBinding 自动生成，用于绑定布局文件 R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_xfqmbj9
public final class TtComBrilatixPlxwgJunkLixzcw22ActivityXfqmbj9Binding implements ViewBinding {

  // 布局的根视图，这里是 LinearLayout
  @NonNull
  private final LinearLayout rootView;

  // 布局中的 TextView 控件，ID 为 tv_text
  @NonNull
  public final TextView tvText;

  /**
   * 私有构造方法，供 inflate 和 bind 方法使用
   * @param rootView 根视图
   * @param tvText 绑定的 TextView 控件
   */
  private TtComBrilatixPlxwgJunkLixzcw22ActivityXfqmbj9Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    // Fields are final, and bind has already ensured that tvText is not null.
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
   * 通过 LayoutInflater 创建 ViewBinding，不指定父容器
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXfqmbj9Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means root's layout_* attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 创建 ViewBinding，可指定父容器和是否附加到父容器
   * @param inflater LayoutInflater
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXfqmbj9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 加载布局文件
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_xfqmbj9, parent, false);
    // true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root); // 根据需要附加到父容器
    }
    return bind(root); // 通过根视图绑定控件
  }

  /**
   * 通过根视图绑定 ViewBinding
   * @param rootView 根视图
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXfqmbj9Binding bind(@NonNull View rootView) {
    int id;
    missingId: { // 标签，用于 break 控制
      // 查找 ID 为 tv_text 的 TextView 控件
      id = R.id.tv_text;
      // A non-TextView with this id throws ClassCastException at this assignment.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId; // 若找不到，跳出代码块，稍后抛出异常
      }

      // 成功绑定控件，返回实例
      return new TtComBrilatixPlxwgJunkLixzcw22ActivityXfqmbj9Binding((LinearLayout) rootView, tvText);
    }

    // 如果控件绑定失败，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
