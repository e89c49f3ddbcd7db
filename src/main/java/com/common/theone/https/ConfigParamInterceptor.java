/*
 * An OkHttp interceptor that rewrites the request URL before passing the request down the chain.
 */
package com.common.theone.https;

import com.common.theone.utils.ConfigUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the app's platform identity (product, vest, channel, OS, version) to the query of requests lacking it. */
public class ConfigParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        // A vestId parameter marks the URL as already carrying the identity, so nothing is added
        // twice; a URL with only productId still gets all five added.
        if (url.queryParameter("vestId") != null) {
            return chain.proceed(chain.request());
        }
        // Values are read from ConfigUtils on each request; a null value is added as a name with
        // no value.
        HttpUrl withConfig = url.newBuilder()
                .addQueryParameter("productId", ConfigUtils.getProductId())
                .addQueryParameter("vestId", ConfigUtils.getVestId())
                .addQueryParameter("channel", ConfigUtils.getChannel())
                .addQueryParameter("osType", ConfigUtils.getPhoneType())
                .addQueryParameter("version", ConfigUtils.getVersionCode())
                .build();
        return chain.proceed(chain.request().newBuilder().url(withConfig).build());
    }
}
