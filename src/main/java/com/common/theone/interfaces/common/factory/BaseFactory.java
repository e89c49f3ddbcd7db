/*
 * Thin wrappers over the platform server API, each returning the request for the caller to run;
 * one shared instance serves them all.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.https.entity.AuditBehavior;
import com.common.theone.https.entity.LogoutBean;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.https.os.PlatServiceClient;
import com.google.gson.Gson;

import java.util.Collections;

import retrofit2.Call;
import rx.Observable;

/** The platform's account calls: a token for this install, removing the user, reporting audited views. */
public class BaseFactory {

    private static final BaseFactory INSTANCE = new BaseFactory();

    public static BaseFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns an unexecuted Retrofit Call, so the caller chooses whether to run it synchronously
     * or enqueue it.
     */
    public Call<ResultBean<TokenBean>> getToken() {
        return PlatServiceClient.getServerAPI().getToken();
    }

    public Observable<ResultBean<LogoutBean>> removeUser() {
        return PlatServiceClient.getServerAPI().removeUser();
    }

    /**
     * The single behavior goes out as a one-element JSON array string; cast changes only the
     * emitted type and fails if an item is not a ResultBean.
     */
    public Observable<ResultBean> reported(AuditBehavior behavior) {
        return PlatServiceClient.getServerAPI().reported(new Gson().toJson(Collections.singletonList(behavior)))
                .cast(ResultBean.class);
    }
}
