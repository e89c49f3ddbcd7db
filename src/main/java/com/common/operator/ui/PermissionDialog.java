/*
 * Shows a full-width dialog pinned to the top of the screen that explains a permission. The title
 * and message are set through setters before the dialog is shown. onStart sizes and positions the
 * window. onViewCreated makes the background transparent, allows cancelling by back or an outside
 * touch, and fills the text views. show replaces the default so that it can reset two private
 * DialogFragment flags by reflection and commit the add while allowing state loss.
 */
package com.common.operator.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.operator.R;

import java.lang.reflect.Field;

public class PermissionDialog extends DialogFragment {

    /**
     * Read in initView; an empty title falls back to a fixed default text.
     */
    private String title;

    /**
     * Applied only when non-empty; otherwise the layout's own text for tv_desc stays.
     */
    private String msg;

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; the window fills the width
        // and wraps its content height.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.TOP);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_operator_permiss_tip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        initView(view);
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            Class mClass = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissed = mClass.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = mClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //使用者可以不用再调用.commit();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss lets the add be committed even after the host has saved its state,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    private void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvDec = view.findViewById(R.id.tv_desc);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("权限使用说明");
        }

        if (!TextUtils.isEmpty(msg)) {
            tvDec.setText(msg);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
