/*
 * Holds the latest remote config model in a static volatile field that other classes read through
 * hasBaseConfigModel and getBaseConfigModel. getConfig runs the request on the IO scheduler and
 * delivers on the main thread. A success with data stores the model; a failed request, a nonzero
 * code or missing data leaves the previous model in place and reports an error.
 */
package com.common.theone.interfaces.common.factory;

import android.text.TextUtils;

import com.common.operator.entity.ConfigVo;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.os.PlatServiceClient;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.log.LogUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The remote config: {@link #initConfig} fetches it at start, {@link #getConfig} refreshes it (after login, logout,
 * payment). A token in the config replaces the stored user token. Callbacks come on the main thread.
 */
public class ConfigFactory {

    private static final ConfigFactory INSTANCE = new ConfigFactory();
    /**
     * Null until the first successful fetch; each success replaces it whole, and a failure never
     * clears it.
     */
    private static volatile BaseConfigModel baseConfigModel;

    public static ConfigFactory getInstance() {
        return INSTANCE;
    }

    public static boolean hasBaseConfigModel() {
        return baseConfigModel != null;
    }

    public static BaseConfigModel getBaseConfigModel() {
        return baseConfigModel;
    }

    /**
     * Same as getConfig, with no extra start-up step.
     */
    public void initConfig(FactoryCallBack callBack) {
        getConfig(callBack);
    }

    public void getConfig(final FactoryCallBack callBack) {
        PlatServiceClient.getAdServerAPI().getOrRefreshConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean<BaseConfigModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("TheOneSDK", "getOrRefreshConfigs: " + e);
                        if (callBack != null) callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean<BaseConfigModel> result) {
                        // A code-0 reply without data counts as a failure too; e.g. code 500 with
                        // msg "busy" is logged as "500 busy".
                        if (result == null || result.getCode() != 0 || result.getData() == null) {
                            // Calling this subscriber's own onError gives one path for logging and
                            // the callback.
                            onError(new IllegalStateException(result == null ? "empty" : result.getCode() + " " + result.getMsg()));
                            return;
                        }
                        BaseConfigModel model = result.getData();
                        // The token is saved before the model is stored and the callback runs, so
                        // onSuccess already sees the new token.
                        if (!TextUtils.isEmpty(model.getUserToken())) {
                            ConfigUtils.updateUserToken(model.getUserToken());
                        }
                        // Assigned before onSuccess so the callback reads the new model.
                        baseConfigModel = model;
                        if (callBack != null) callBack.onSuccess();
                    }
                });
    }

    /**
     * Null before the first successful fetch.
     */
    public ConfigVo getConfigVo() {
        return baseConfigModel == null ? null : baseConfigModel.getConfigVo();
    }
}
