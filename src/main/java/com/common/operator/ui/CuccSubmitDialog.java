/*
 * Full-screen confirmation dialog that shows the texts of a PopUpMsg and a phone number, then
 * reports the user's choice to an OnClickListener. newInstance packs both values into the fragment
 * arguments. onViewCreated sets up the window and key handling, and initView reads the arguments
 * back and wires the buttons. The agree button calls onSubmit only when the agreement checkbox is
 * hidden or ticked. The close icon and the back key call onCancel before dismissing, while a tap
 * outside only dismisses. Every show goes through a commitAllowingStateLoss path.
 */
package com.common.operator.ui;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.common.operator.R;
import com.common.operator.entity.PopUpMsg;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CuccSubmitDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Receives submit and cancel events and may stay null, in which case the buttons only dismiss
     * the dialog.
     */
    public OnClickListener onClickListener;
    private PopUpMsg popUpMsg;
    private String phone;

    /**
     * Values go into the arguments Bundle so they survive fragment recreation, and PopUpMsg must
     * be Serializable for putSerializable.
     */
    public static CuccSubmitDialog newInstance(PopUpMsg popUpMsg,String phone) {
        CuccSubmitDialog cuccSubmitDialog = new CuccSubmitDialog();
        Bundle args = new Bundle();
        args.putSerializable("popUpMsg", popUpMsg);
        args.putString("phone", phone);
        cuccSubmitDialog.setArguments(args);
        return cuccSubmitDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cucc_submit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 使背景变黑为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(true);
        // 点击外部取消
        getDialog().setCanceledOnTouchOutside(true);
        // 监听物理返回键
        getDialog().setOnKeyListener(this);

        initView(view);
    }

    private void initView(View view) {
        // popUpMsg stays null when the arguments or the key are missing; then every text keeps its
        // layout default and the checkbox keeps its layout visibility.
        if (getArguments() != null) {
            if (getArguments().getSerializable("popUpMsg") != null) {
                popUpMsg = (PopUpMsg) getArguments().getSerializable("popUpMsg");
            }
            // A missing phone falls back to empty, which leaves tvPhone's layout text untouched
            // below.
            phone = getArguments().getString("phone", "");
        }
        TextView tvTip = view.findViewById(R.id.tv_tip);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvContent2 = view.findViewById(R.id.tv_content2);
        TextView tvContent3 = view.findViewById(R.id.tv_content3);
        CheckBox checkBox = view.findViewById(R.id.checkbox);
        if (popUpMsg != null) {
            tvTip.setText(popUpMsg.getTitle());
            tvAgree.setText(popUpMsg.getSureButton());
            tvTitle.setText(popUpMsg.getName());
            tvContent.setText(popUpMsg.getGreet());
            // The body text gets a newline and an indent before it and a newline after it.
            tvContent2.setText("\n      "+popUpMsg.getContent()+"\n");
            tvContent3.setText(popUpMsg.getRemark());
            // 设置同意协议
            if (!TextUtils.isEmpty(popUpMsg.getAgreementContent())) {
                checkBox.setVisibility(View.VISIBLE);
                // The initial tick comes from the message, but initCheckBox hides the box again
                // when no link map is given, and a hidden box lifts the tick requirement in the
                // agree handler.
                checkBox.setChecked(popUpMsg.isChooseFlag());
                // 设置html网页跳转
                initCheckBox(checkBox, popUpMsg.getAgreementContent(), popUpMsg.getAgreementHrefLink());
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone);
        }

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is blocked while a visible checkbox is unticked; the hint toast only
                // shows on API 23 and up, so below that the tap is ignored silently.
                if (checkBox.getVisibility() == View.VISIBLE && !checkBox.isChecked()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getContext(), "请先勾选阅读并同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The listener hears onSubmit before dismiss is requested, and the dialog closes
                // even when no listener is set.
                if (onClickListener != null) {
                    onClickListener.onSubmit();
                }
                dismiss();
            }
        });

        // The close icon counts as a cancel, the same path the back key takes in onKey.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
                dismiss();
            }
        });
    }

    /**
     * 统一设置html跳转
     *
     * @param checkBox
     * @param content
     * @param listMap
     */
    private void initCheckBox(CheckBox checkBox, String content, HashMap<String, String> listMap) {
        // Without any links the checkbox is hidden entirely even though agreement text exists, so
        // the agree button no longer waits for a tick.
        if (listMap == null || listMap.isEmpty()) {
            checkBox.setVisibility(View.GONE);
        } else {
            // Any exception while building the spans is swallowed, leaving the checkbox text as
            // the layout set it.
            try {
                SpannableString spannableString = new SpannableString(content);
                for (Map.Entry<String, String> entry : listMap.entrySet()) {
                    String key = entry.getKey();
                    String url = entry.getValue();
                    // Only the first occurrence of each key is linked; for example, a 4-character
                    // key found at index 10 spans characters 10 up to 14, and keys absent from the
                    // text are skipped.
                    int indexOfSpan = content.indexOf(key);
                    if (indexOfSpan < 0) {
                        continue;
                    }
                    // Below API 23 no spans are set, so the agreement text shows without links.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PrivateClickSpan privateClickSpan = new PrivateClickSpan(getContext(), url);
                        spannableString.setSpan(privateClickSpan, indexOfSpan, indexOfSpan + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                checkBox.setText(spannableString);
                // 不加此语句，点击事件会失效
                checkBox.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Called when a hardware key is dispatched to the dialog.
     *
     * @param dialog
     * @param keyCode the code of the key that was pressed
     * @param event   the KeyEvent object containing full information about
     *                the event
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // It acts only on the key release, so one press calls onCancel once; returning true stops
        // the dialog's own back handling, and all other events return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Every show call is routed to the state-loss-tolerant path, so showing after the host has
        // saved its state does not throw.
        showAllowingStateLoss(manager, tag);
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private flags the way its own show does so that a later
            // dismiss behaves normally; if a field is missing, the stack trace is printed and the
            // add still goes ahead.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss lets the add go through even after onSaveInstanceState, at the
        // cost that the dialog may not be restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Callbacks for the two outcomes; onCancel covers both the close icon and the back key.
     */
    public interface OnClickListener {

        void onSubmit();

        void onCancel();
    }

}
