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

// 这个类是由 Android ViewBinding 机制生成的，它用于将布局文件（xml）中的视图控件和 Java 代码中的变量关联起来。
public final class TtComBrilatixPlxwgJunkLixzcw22ActivityWerikr17Binding implements ViewBinding {

  // 当前布局的根视图，这里是 LinearLayout
  @NonNull
  private final LinearLayout rootView;

  // 布局中 ID 为 tv_text 的 TextView 控件
  @NonNull
  public final TextView tvText;

  // 私有构造方法，传入根视图和布局中的 TextView
  private TtComBrilatixPlxwgJunkLixzcw22ActivityWerikr17Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;  // 初始化根视图
    this.tvText = tvText;      // 初始化 TextView 控件
  }

  // 该方法用于返回绑定的根视图（LinearLayout），是 ViewBinding 要求实现的接口方法
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView; // 返回布局的根视图
  }

  // 这个方法通过 LayoutInflater 将布局文件（XML）展开为视图对象，并进行绑定
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityWerikr17Binding inflate(@NonNull LayoutInflater inflater) {
    // 调用另一个 inflate 方法，传入父容器为 null，attachToParent 设置为 false
    return inflate(inflater, null, false);
  }

  // 这个方法通过 LayoutInflater 将布局文件（XML）展开为视图对象，并且可以选择父容器和是否附加到父容器
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityWerikr17Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 使用 inflater 将 XML 布局文件展开为视图，R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_werikr17 是布局的资源ID
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_werikr17, parent, false);
    // true with a null parent makes addView throw NullPointerException. The inflate call above
    // never attaches, so this is the only place root joins parent.
    if (attachToParent) {
      // 如果 attachToParent 为 true，则将展开的根视图附加到 parent 容器上
      parent.addView(root);
    }
    // 调用 bind 方法，将根视图与布局中的控件绑定在一起，返回 ViewBinding 对象
    return bind(root);
  }

  // 这个方法将根视图与布局中的控件进行绑定，找到对应的控件并返回绑定的 Binding 实例
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityWerikr17Binding bind(@NonNull View rootView) {
    // This is declared before the label so that the code after break can still use it.
    int id;
    missingId: // 代码块标签，未找到控件时跳出
    {
      // 查找布局中 ID 为 tv_text 的 TextView 控件
      id = R.id.tv_text;
      // A view with this id that is not a TextView fails here with ClassCastException, not in the
      // null check.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        // 如果未找到对应的控件，则跳出 missingId 代码块，抛出异常
        break missingId;
      }

      // 如果找到了控件，创建并返回对应的 ViewBinding 实例
      return new TtComBrilatixPlxwgJunkLixzcw22ActivityWerikr17Binding((LinearLayout) rootView, tvText);
    }
    // 如果没有找到控件，抛出异常，指出缺失的控件 ID
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
