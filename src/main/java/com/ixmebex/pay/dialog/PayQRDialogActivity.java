package com.ixmebex.pay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmebex.pay.Payment;
import com.ixmebex.pay.R;
import com.ixmebex.pay.entity.PayType;
import com.ixmebex.pay.utils.DensityUtil;
import com.ixmebex.pay.utils.QRCodeUtil;

/** 扫码支付的提示框：显示二维码，用户支付后查询订单状态 */
public class PayQRDialogActivity extends Activity {
    private static final String PAY_TYPE = "payType";
    private static final String QR_URL = "qrUrl";
    private static final String OUT_TRADE_NO = "outTradeNo";

    public static Intent newIntent(Context context, int payType, String qrUrl, String outTradeNo) {
        return new Intent(context, PayQRDialogActivity.class)
                .putExtra(PAY_TYPE, payType)
                .putExtra(QR_URL, qrUrl)
                .putExtra(OUT_TRADE_NO, outTradeNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_qr_dialog);
        Intent intent = getIntent();
        boolean ali = intent.getIntExtra(PAY_TYPE, 0) == PayType.ALI.getValue();
        ((TextView) findViewById(R.id.tv_pay_tip)).setText(ali ? R.string.pay_qr_tip_ali : R.string.pay_qr_tip_wx);
        int size = DensityUtil.dp2px(this, 260);
        ((ImageView) findViewById(R.id.iv_qr)).setImageBitmap(
                QRCodeUtil.createQRCodeBitmap(intent.getStringExtra(QR_URL), size, size));
        String outTradeNo = intent.getStringExtra(OUT_TRADE_NO);
        findViewById(R.id.btn_paid).setOnClickListener(v ->
                Payment.getInstance().queryPayStatus(outTradeNo, payStatusBean -> {
                    if (payStatusBean != null && payStatusBean.getData() == 0) {
                        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(this, "未查询到支付结果", Toast.LENGTH_SHORT).show();
                    }
                }));
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
    }
}
