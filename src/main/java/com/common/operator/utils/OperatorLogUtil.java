package com.common.operator.utils;

import com.common.operator.entity.BusinessName;
import com.common.operator.entity.ModuleName;
import com.common.operator.net.ApiRetrofit;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The operator log: each call of an outside SDK or API that a business step makes (login, carrier billing) goes to
 * the operator server's log, fire and forget; the start of the app is logged once the SDK's init has finished.
 */
public class OperatorLogUtil {

    public static void innerStartApp() {
        send("innerStartApp", ApiRetrofit.getInstance().sendLogAppStartup("innerStartApp", "START", "START_APP",
                "app start", null, null, null, null));
    }

    public static void sendLog(String apiCode, ModuleName moduleName, BusinessName businessName, String operateMsg,
                               String requestBody, String responseBody, String resultMsg, String sourcePageInfo) {
        send(apiCode, ApiRetrofit.getInstance().sendLog(apiCode, moduleName == null ? null : moduleName.name(),
                businessName == null ? null : businessName.name(), operateMsg, requestBody, responseBody, resultMsg, sourcePageInfo));
    }

    private static void send(String apiCode, Observable<ResultBean> request) {
        request.subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, e -> LogUtils.e("OperatorLogUtil", apiCode + ": " + e));
    }
}
