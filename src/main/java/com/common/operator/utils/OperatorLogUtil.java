package com.common.operator.utils;

import com.common.operator.entity.BusinessName;
import com.common.operator.entity.ModuleName;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.os.PlatServiceClient;
import com.common.theone.utils.log.LogUtils;
import com.google.gson.JsonObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The operator log: each call of an outside SDK or API that a business step makes (login, carrier billing) goes to
 * the platform's dealOperatorLog, fire and forget; the start of the app is logged once the SDK's init has finished.
 */
public class OperatorLogUtil {

    public static void innerStartApp() {
        send("innerStartApp", "app start", "START_APP");
    }

    public static void sendLog(String functionName, ModuleName moduleName, BusinessName businessName, String desc,
                               String params, String result, String msg, String extra) {
        JsonObject operateMsg = new JsonObject();
        operateMsg.addProperty("module", moduleName == null ? null : moduleName.name());
        operateMsg.addProperty("desc", desc);
        operateMsg.addProperty("params", params);
        operateMsg.addProperty("result", result);
        operateMsg.addProperty("msg", msg);
        operateMsg.addProperty("extra", extra);
        send(functionName, operateMsg.toString(), businessName == null ? null : businessName.name());
    }

    private static void send(String functionName, String operateMsg, String businessName) {
        PlatServiceClient.getServerAPI().dealOperatorLog(functionName, operateMsg, businessName)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("OperatorLogUtil", functionName + ": " + e);
                    }

                    @Override
                    public void onNext(ResultBean result) {
                    }
                });
    }
}
