/*
 * A tip dialog built from dialog_ring_prompt, whose confirm button only dismisses it. It takes no
 * arguments, so newInstance is just a constructor call.
 */
package com.common.operator.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.operator.R;

/**
 * 铃声温馨提示弹窗 (OperatorManager.showTipsDialog → RingSetActivity → RingFragment).
 */
public class RingPromptDialog extends DialogFragment {

    public static RingPromptDialog newInstance() {
        return new RingPromptDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        return inflater.inflate(R.layout.dialog_ring_prompt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame. getDialog() returns the dialog only when this fragment is
        // shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
