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
 * TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding 类是由 ViewBinding 框架自动生成的类，
 * 用于简化与 tt_com_brilatix_plxwg_junk_lixzcw22_activity_vzszxi8.xml 布局的交互。该类主要负责展开布局文件（inflate）和绑定布局中的控件。
 */
public final class TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding implements ViewBinding {
  /**
   * rootView 表示当前 XML 布局文件的根视图，即最外层的布局容器，这里是 LinearLayout。
   */
  @NonNull
  private final LinearLayout rootView;  // 当前布局的根视图，LinearLayout

  /**
   * tvText 表示在布局中定义的 TextView，具体对应 XML 布局文件中的一个文本框控件。
   * 通过这个绑定类，可以直接访问到 TextView。
   */
  @NonNull
  public final TextView tvText;         // 布局中的 TextView 控件，用于显示文本

  /**
   * 构造函数，初始化 rootView 和 tvText 控件
   *
   * @param rootView 当前布局的根视图（LinearLayout）
   * @param tvText 布局中的 TextView 控件
   */
  private TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvText
  ) {
    // Both fields are final and set once, and bind guarantees that neither is null.
    this.rootView = rootView;
    this.tvText = tvText;
  }

  /**
   * 实现 ViewBinding 接口的 getRoot 方法，返回布局的根视图
   * @return LinearLayout 类型的根视图
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * 通过 LayoutInflater 来加载布局资源，并创建 ViewBinding 对象。
   * 这里不绑定父容器，即 parent 为 null。
   *
   * @param inflater 用于展开布局资源的 LayoutInflater
   * @return TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // The parent is null and attach is false, so root comes back detached and its own layout_*
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 来加载布局资源，并创建 ViewBinding 实例
   * 此方法可以指定父容器，并决定是否将布局附加到父容器上。
   *
   * @param inflater LayoutInflater 用于加载布局
   * @param parent 父容器，布局将放置在此容器内
   * @param attachToParent 是否将展开的布局附加到父容器上
   * @return TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // 通过 LayoutInflater 加载 tt_com_brilatix_plxwg_junk_lixzcw22_activity_vzszxi8.xml 布局
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_vzszxi8, parent, false);
    // true needs a non-null parent. Either way, bind receives the inflated root, not the parent.
    if (attachToParent) {
      // 如果需要将布局附加到父容器上
      parent.addView(root);
    }
    // 返回通过 bind 方法创建的 ViewBinding 实例
    return bind(root);
  }

  /**
   * 根据布局的根视图创建 ViewBinding 实例
   * 该方法通过 ViewBindings.findChildViewById 查找布局中的控件，并返回绑定对象。
   *
   * @param rootView 当前布局的根视图
   * @return TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding 实例
   */
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding bind(@NonNull View rootView) {
    // This is declared outside the block so it is still in scope for getResourceName after break.
    int id;
    // The block has two exits: the return when tv_text is found, and break, which falls through to
    // the throw.
    missingId: {
      // 根据 ID 找到 TextView 控件
      id = R.id.tv_text;
      // A view with this id that is not a TextView fails the assignment with ClassCastException.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        // 如果找不到对应控件，跳出后抛出异常
        break missingId;
      }

      // 如果找到控件，返回新的 ViewBinding 实例
      return new TtComBrilatixPlxwgJunkLixzcw22ActivityVzszxi8Binding((LinearLayout) rootView, tvText);
    }

    // 如果找不到对应控件，抛出异常并提供缺失的控件 ID
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to
    // rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
