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

// 这是由 Android 的 ViewBinding 机制自动生成的类
// 该类用于绑定布局文件中的控件到 Java 代码中供操作使用
public final class TtComBrilatixPlxwgJunkLixzcw22ActivityXrltaq16Binding implements ViewBinding {

  // rootView 是该布局文件的根视图，这里是 LinearLayout
  @NonNull
  private final LinearLayout rootView;

  // tvText 是根据 xml 布局文件中的 <TextView> 控件生成的变量，用于操作 TextView 控件
  @NonNull
  public final TextView tvText;

  // 构造方法，参数是根视图和绑定的 TextView 控件
  private TtComBrilatixPlxwgJunkLixzcw22ActivityXrltaq16Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;  // 初始化根视图
    this.tvText = tvText;      // 初始化绑定的 TextView 控件
  }

  // 返回根视图，ViewBinding 框架要求实现的接口方法
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  // 通过 LayoutInflater 创建 Binding 实例
  // 不指定父容器
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXrltaq16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 通过 LayoutInflater 创建 Binding 实例
  // 可以在指定的父容器中添加视图
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXrltaq16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply LayoutParams without attaching, so the call returns
    // root itself.
    View root = inflater.inflate(R.layout.tt_com_brilatix_plxwg_junk_lixzcw22_activity_xrltaq16, parent, false);
    // true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if tv_text is missing, root stays in parent when the exception
    // is thrown.
    return bind(root);
  }

  // 根据根视图创建 Binding 实例
  // 这个方法会找到视图内的控件，并将它们绑定到 Binding 对象中
  @NonNull
  public static TtComBrilatixPlxwgJunkLixzcw22ActivityXrltaq16Binding bind(@NonNull View rootView) {
    int id;  // 用于存储控件的 ID
    missingId: {
      // 获取布局中 ID 为 tv_text 的 TextView 控件
      id = R.id.tv_text;
      // If the view with this id is not a TextView, the assignment throws ClassCastException.
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        // 如果找不到控件，跳出后抛出异常
        break missingId;
      }

      // 如果找到了控件，返回 Binding 实例
      return new TtComBrilatixPlxwgJunkLixzcw22ActivityXrltaq16Binding((LinearLayout) rootView, tvText);
    }
    
    // 如果未找到该控件，抛出 NullPointerException
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
