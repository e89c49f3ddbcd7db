/*
 * Shows a full-screen, non-cancelable second confirmation dialog with a link to the personal
 * information protection guide and two buttons. newInstance stores PrivateParams in the arguments.
 * onViewCreated builds the view and wires the buttons. show and dismissAllowingStateLoss skip work
 * on a destroyed or state-saved FragmentManager. Confirm and the link report to an
 * OnClickListener, while cancel either reports as well or opens PrivacyBrowseActivity, depending
 * on PrivateParams.
 */
package com.common.theone.privacy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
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
import com.common.theone.utils.ConfigUtils;

public class SecondConfirmDialog extends DialogFragment {
    private TextView cancelBtn, submitBtn, tv_title, tv_content;
    private static final String PRIVATE_PARAMS = "privateParams";
    private PrivateParams privateParams;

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
        // Cancel depends on isCustomBrowse. When it is true, the host handles cancel through
        // onCancel; otherwise this dialog opens PrivacyBrowseActivity with the configured browse
        // URL itself. Either way the dialog then closes, and nothing happens when no listener is
        // set.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    if (privateParams.isCustomBrowse()) {
                        onClickListener.onCancel();
                    } else {
                        PrivacyBrowseActivity.startActivity(requireContext(), ConfigUtils.getBrowseUrl());
                    }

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
        tv_title = view.findViewById(R.id.tv_title);

        // This 10-character bracketed title must appear in the sdk_second_private_tip string. If
        // it is found at index 5, for instance, the link covers 5 to 15.
        String privateTitle = "《个人信息保护指引》";

        // A non-zero button color resource recolors the confirm button's GradientDrawable
        // background; 0 keeps the layout color.
        if (privateParams.getBtnColorRes() != 0) {
            GradientDrawable d0 = ((GradientDrawable) submitBtn.getBackground());
            d0.setColor(getResources().getColor(privateParams.getBtnColorRes()));
        }

        String content = getString(R.string.sdk_second_private_tip);
        int privateStart = content.indexOf(privateTitle);
        int privateEnd = privateStart + privateTitle.length();
        SpannableString spannableString = new SpannableString(content);
        // The link does not navigate by itself. It closes the dialog first and then lets the host
        // decide through onPrivate, and it does nothing without a listener.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onClickListener != null) {
                    dismiss();
                    onClickListener.onPrivate();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                // Drawn without underline, in the params text color, or in the
                // theone_index_private_txt default when that resource is 0.
                ds.setColor(privateParams.getTextColorRes()== 0 ? getResources().getColor(R.color.theone_index_private_txt) : getResources().getColor(privateParams.getTextColorRes()));
            }
        };
        spannableString.setSpan(clickableSpan1, privateStart, privateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the span's onClick; without it the link
        // would not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static SecondConfirmDialog newInstance(PrivateParams params) {
        SecondConfirmDialog dialog = new SecondConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRIVATE_PARAMS, params);
        dialog.setArguments(bundle);
        return dialog;
    }

    private FragmentManager manager;

    /**
     * Skips the dismissal when the FragmentManager saved by show is destroyed or, on API 26 and
     * up, has saved its state. A failure in those checks is ignored, and the dismissal goes ahead.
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
        return inflater.inflate(R.layout.dialog_theone_second_confirm, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, once the dialog window exists, so the window covers the whole screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside touch closes the dialog, which leaves the buttons and the
        // link as the only ways out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initView(view);
        initEvent();
    }

    public OnClickListener onClickListener;


    public void setOnClickListener(OnClickListener onClickListener) {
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
            // Any earlier instance of this fragment is removed before showing, so the same object
            // is not added twice. Exceptions are swallowed and leave the dialog hidden.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    /**
     * onCancel is called only when PrivateParams.isCustomBrowse is true; onPrivate is called after
     * the dialog has been dismissed.
     */
    public interface OnClickListener {
        void onSubmit();

        void onCancel();

        void onPrivate();
    }
}
