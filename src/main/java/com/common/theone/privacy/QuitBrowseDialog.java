/*
 * Shows a full-screen, non-cancelable confirmation dialog. Its body text links to the privacy
 * policy and user agreement, and its two buttons report to an OnClickListener. newInstance stores
 * PrivateParams in the fragment arguments. onViewCreated reads them in initView to color the
 * confirm button and build the links, then initEvent wires the buttons. show and
 * dismissAllowingStateLoss skip the transaction when the FragmentManager is destroyed or, on API
 * 26 and up, has saved its state; both swallow exceptions.
 */
package com.common.theone.privacy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.common.theone.R;

public class QuitBrowseDialog extends DialogFragment {
    private TextView cancelBtn, submitBtn, tv_title, tv_content;
    private static final String PRIVATE_PARAMS = "privateParams";
    /**
     * Read back from the arguments in initView. It has to be non-null there, because its color
     * values are read without a check.
     */
    private PrivateParams privateParams;

    /**
     * initView runs first, so both buttons are already found. Each button calls the listener and
     * then dismisses. With no listener set, a click does nothing, and the dialog stays open
     * because it cannot be cancelled.
     */
    private void initEvent() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onSubmit();
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                    dismiss();
                }
            }
        });
    }

    private void initView(View view) {
        privateParams = (PrivateParams) getArguments().getSerializable(PRIVATE_PARAMS);
        cancelBtn = view.findViewById(R.id.tv_cancel);
        submitBtn = view.findViewById(R.id.tv_sure);
        tv_content = view.findViewById(R.id.tv_content);
        String content = getString(R.string.sdk_quit_browse_tip);
        String privateTitle = "《隐私政策》";
        String userTitle = "《用户协议》";
        // A button color resource of 0 keeps the layout's own background color. Otherwise the
        // button background, which has to be a GradientDrawable for the cast to work, is
        // recolored.
        if (privateParams.getBtnColorRes() != 0) {
            GradientDrawable d0 = ((GradientDrawable) submitBtn.getBackground());
            d0.setColor(getResources().getColor(privateParams.getBtnColorRes()));
        }


        // Link ranges come from finding the bracketed titles in the tip string, so that string
        // resource must contain both exactly. For example, if the title is found at index 10, the
        // 6-character 《隐私政策》 gives the range 10 to 16.
        int privateStart = content.indexOf(privateTitle);
        int privateEnd = privateStart + privateTitle.length();
        int userStart = content.indexOf(userTitle);
        int userEnd = userStart + userTitle.length();
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan1 = new PrivateClickSpan(getContext(), "隐私政策", privateParams);
        ClickableSpan clickableSpan2 = new PrivateClickSpan(getContext(), "用户协议", privateParams);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the links from growing over text inserted at their edges.
        // LinkMovementMethod below is what routes taps to the spans.
        spannableString.setSpan(clickableSpan1, privateStart, privateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static QuitBrowseDialog newInstance(PrivateParams params) {
        QuitBrowseDialog dialog = new QuitBrowseDialog();
        Bundle bundle = new Bundle();
        // Arguments survive fragment recreation, so the params are still there when the view is
        // rebuilt after a configuration change.
        bundle.putSerializable(PRIVATE_PARAMS, params);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Set only by show. A dialog that was never shown through this class skips the manager checks
     * on dismiss.
     */
    private FragmentManager manager;

    /**
     * Returns without dismissing when the manager saved by show is destroyed or, on API 26 and up,
     * has saved its state. An exception thrown by these checks is ignored, and the dismissal still
     * proceeds.
     */
    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (manager != null) {
                if (manager.isDestroyed()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (manager.isStateSaved()) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }

        super.dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_theone_browse_confirm, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog window exists. The window fills the screen both ways,
        // and the layout on the transparent background set in onViewCreated decides what is
        // visible.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot close the dialog, so the user has to pick a
        // button.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initView(view);
        initEvent();
    }

    public QuitBrowseDialog.OnClickListener onClickListener;


    public void setOnClickListener(QuitBrowseDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            if (manager.isDestroyed()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager.isStateSaved()) {
                    return;
                }
            }
            this.manager = manager;
            // Removing this fragment first keeps a repeated show from adding a second copy. The
            // early returns avoid committing after state is saved, and any exception leaves the
            // dialog unshown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    public interface OnClickListener {
        void onSubmit();

        void onCancel();

    }
}
