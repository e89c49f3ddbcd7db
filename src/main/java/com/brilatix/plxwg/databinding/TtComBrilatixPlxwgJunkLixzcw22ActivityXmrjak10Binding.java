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

// 该类由 ViewBinding 自动生成，用于绑定布局文件 R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_xmrjak10
public final class TtComBrilatixPlxwgJunkLixzcw22ActivityXmrjak10Binding implements ViewBinding {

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
  private TtComBrilatixPlxwgJunkLixzcw22ActivityXmrjak10Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  /**
   * 返回根视图
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same instance is returned on every call.
    return rootView;
  }

  /**
   * 通过 LayoutInflater 生成布局绑定，默认不绑定父容器
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXmrjak10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false); // 调用三个参数的 inflate 方法，传入 null 作为父容器，且不附加到父容器
  }

  /**
   * 通过 LayoutInflater 生成布局绑定，指定父容器和是否附加到父容器
   * @param inflater LayoutInflater
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXmrjak10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 载入布局文件
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_xmrjak10, parent, false); // 载入布局文件，将布局文件的根视图作为 root，此处不附加到父容器

    // With a null parent this branch throws at addView. Adding root here keeps the returned root
    // as the inflated view.
    if (attachToParent) {
      parent.addView(root); // 如果需要附加到父容器，则将 root 添加到 parent 容器中
    }
    return bind(root); // 将根视图传给 bind 方法，返回该类的 ViewBinding 实例
  }

  /**
   * 通过根视图绑定控件，获取 TextView 控件引用
   * @param rootView 布局的根视图
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXmrjak10Binding bind(@NonNull View rootView) {
    // This is in scope after break, so the exception can name the id.
    int id;
    missingId: { // 标签，表示跳出
      id = R.id.tv_text; // 查找控件 id
      // A view with this id that is not a TextView throws ClassCastException here.
      TextView tvText = ViewBindings.findChildViewById(rootView, id); // 查找 ID 为 tv_text 的 TextView 控件
      if (tvText == null) { // 如果控件为空，表示未找到
        break missingId; // 跳出，抛出异常
      }

      // The cast requires rootView to be a LinearLayout. It only runs once tv_text is found.
      return new TtComBrilatixPlxwgJunkLixzcw22ActivityXmrjak10Binding((LinearLayout) rootView, tvText); // 绑定控件，返回 ViewBinding 实例
    }

    // 如果控件绑定失败，抛出异常
    String missingId = rootView.getResources().getResourceName(id); // 获取缺失的资源名称
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId)); // 抛出异常，显示缺失的资源名称
  }
}
