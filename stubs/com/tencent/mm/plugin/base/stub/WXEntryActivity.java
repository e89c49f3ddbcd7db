package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Stand-in for the WeChat app (a sign-in and pay service, not here): its entry page, which the OpenSDK's requests
 * open. The user consents to each login, and WeChat answers with a fresh auth code (the stand-in OAuth server in
 * standin.PayLoginEndpoints turns each code into a user); the user leaves each payment unpaid. Other requests end
 * with no answer. The answer goes back as WeChat sends it: the OpenSDK's message to the caller's wxapi page, with
 * WeChat's token. The device installs WeChat with {@link #packageInfo()}.
 */
public class WXEntryActivity extends Activity {

    /** WeChat's package, signed with the certificate that the served OpenSDK checks. */
    public static PackageInfo packageInfo() throws ReflectiveOperationException {
        java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        // a WeChat version that takes pay requests, at this page
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WXEntryActivity.class.getName());
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        String caller = getIntent().getStringExtra("_mmessage_appPackage");
        if (request != null && caller != null) {
            if (request.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Req auth = new SendAuth.Req(request);
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = "wx-" + UUID.randomUUID();
                resp.state = auth.state;
                resp.transaction = auth.transaction;
                answer(this, caller, resp);
            } else if (request.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayReq pay = new PayReq();
                pay.fromBundle(request);
                PayResp resp = new PayResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.prepayId = pay.prepayId;
                resp.extData = pay.extData;
                resp.transaction = pay.transaction;
                answer(this, caller, resp);
            }
        }
        finish();
    }

    /** Sends {@code resp} to the wxapi page of {@code caller} that WeChat answers with for its type. */
    public static void answer(Context context, String caller, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = caller;
        args.targetClassName = caller + (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
        args.bundle = bundle;
        MMessageActV2.send(context, args);
    }
}
