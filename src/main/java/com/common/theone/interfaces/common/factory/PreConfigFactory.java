/*
 * Sends the product, vest, version code, OS type, channel, local md5 udid, user token and SDK
 * version as separate arguments to the pre server's ad config call. The call runs on the IO
 * scheduler and reports on the main thread.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.os.PlatServiceClient;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.log.LogUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The pre-config, fetched before the user agrees to the privacy policy: no device id goes out, only the install's
 * own id. Callbacks come on the main thread.
 */
public class PreConfigFactory {

    private static final PreConfigFactory INSTANCE = new PreConfigFactory();

    public static PreConfigFactory getInstance() {
        return INSTANCE;
    }

    public void preData(final FactoryCallBack callBack) {
        // The install's local md5 udid goes out here, not ConfigUtils.getMd5Udid; the SDK version
        // number is turned into a string.
        PlatServiceClient.getPreServerAPI().preAdConfig(ConfigUtils.getProductId(), ConfigUtils.getVestId(),
                        ConfigUtils.getVersionCode(), ConfigUtils.getPhoneType(), ConfigUtils.getChannel(),
                        MachineUtil.getLocalMd5Udid(), ConfigUtils.getUserToken(), "" + ConfigUtils.getComSDKNumberVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean<BasePreConfigModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("TheOneSDK", "preAdConfig: " + e);
                        if (callBack != null) callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean<BasePreConfigModel> result) {
                        // Unlike ConfigFactory, a code-0 reply with null data still counts as
                        // success; the model is neither stored nor handed on, so the callback
                        // learns only success or failure.
                        if (result == null || result.getCode() != 0) {
                            // Routing through onError logs the code and message, e.g.
                            // "preAdConfig: java.lang.IllegalStateException: 403 denied", then
                            // calls the callback's onError.
                            onError(new IllegalStateException(result == null ? "empty" : result.getCode() + " " + result.getMsg()));
                            return;
                        }
                        if (callBack != null) callBack.onSuccess();
                    }
                });
    }
}
