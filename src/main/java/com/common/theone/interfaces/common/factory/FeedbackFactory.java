/*
 * Builds a feedback parameter from the text and device details and posts it to the platform's
 * suggestion endpoint, running on the IO scheduler and answering on the main thread.
 */
package com.common.theone.interfaces.common.factory;

import android.os.Build;

import com.common.theone.https.entity.FeedbackParam;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.os.PlatServiceClient;
import com.common.theone.utils.ConfigUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Sends the user's feedback text; the callback comes on the main thread. */
public class FeedbackFactory {

    private static final FeedbackFactory INSTANCE = new FeedbackFactory();

    public static FeedbackFactory getInstance() {
        return INSTANCE;
    }

    public void requestData(String content, final FactoryCallBack callBack) {
        // Sends the OS type, manufacturer, Android release, app version name and md5 udid with the
        // text; the last two fields go as empty strings.
        FeedbackParam param = new FeedbackParam(content, ConfigUtils.getPhoneType(), Build.MANUFACTURER,
                Build.VERSION.RELEASE, ConfigUtils.getVersionName(), ConfigUtils.getMd5Udid(), "", "");
        PlatServiceClient.getServerAPI().suggestion(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure reaches the same onError as a rejected reply,
                        // so the caller cannot tell them apart.
                        if (callBack != null) callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean result) {
                        // With no callback the reply is dropped; the request is still sent.
                        if (callBack == null) return;
                        // Only code 0 counts as success; e.g. code 1 or a null body calls onError.
                        if (result != null && result.getCode() == 0) callBack.onSuccess();
                        else callBack.onError();
                    }
                });
    }
}
