/*
 * Exercises the SDK's HTTP clients against the StandInServer: FeedbackFactory through the gateway,
 * and TokenRequestInterceptor and CheckDataInterceptor each on a plain OkHttp client. setUp starts
 * the server and waits for preInitSdk to report, so ConfigUtils has a base URL before any request.
 * Endpoints registered with StandInServer.endpoint get the incoming call and return a JSON result.
 * PlatformEndpoints records and checks what the client sent.
 */
package com.common.theone.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.theone.base.StartHelperTest;
import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.os.CheckDataInterceptor;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.FeedbackFactory;
import com.common.theone.utils.ConfigUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformClientsTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        List<Boolean> pre = new ArrayList<>();
        // preInitSdk reports through pre::add, and await requires exactly one report before each
        // test runs.
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication(), false, pre::add);
        StartHelperTest.await(pre);
    }

    /**
     * Turns a FactoryCallBack into list entries, true on success and false on error, so await can
     * wait for either outcome.
     */
    private static FactoryCallBack into(List<Boolean> results) {
        return new FactoryCallBack() {
            @Override
            public void onSuccess() {
                results.add(true);
            }

            @Override
            public void onError() {
                results.add(false);
            }
        };
    }

    /** The gateway client: the request encrypted and signed, the answer's data decrypted. */
    @Test
    public void feedbackGoesThroughTheGateway() throws Exception {
        List<Boolean> sent = new ArrayList<>();
        FeedbackFactory.getInstance().requestData("视频无法保存", into(sent));
        StartHelperTest.await(sent);
        assertTrue(sent.get(0));
        // The newest recorded feedback must carry the exact content sent, so the server could read
        // the encrypted, signed request.
        assertEquals("视频无法保存", PlatformEndpoints.FEEDBACK.get(PlatformEndpoints.FEEDBACK.size() - 1).get("content"));

        List<Boolean> refused = new ArrayList<>();
        // Empty content is expected to end in onError.
        FeedbackFactory.getInstance().requestData("", into(refused));
        StartHelperTest.await(refused);
        assertFalse(refused.get(0));
    }

    /** With no token stored, the app API's interceptor gets one, then signs the request with it. */
    @Test
    public void tokenInterceptorFetchesATokenAndSigns() throws Exception {
        // The endpoint echoes the token parameter as data only when checkSign accepts the params,
        // otherwise it answers 401, so code 0 proves the request was signed.
        StandInServer.endpoint("test/signed", call ->
                PlatformEndpoints.checkSign(call.params) ? PlatformEndpoints.ok(call.param("token")) : PlatformEndpoints.result(401, "bad sign", null));
        // With no token stored, the interceptor has to fetch one before it can sign.
        ConfigUtils.updateUserToken("");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenRequestInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url(ConfigUtils.getBaseUrl() + "/test/signed?page=1").build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(0, body.get("code").getAsInt());
            assertFalse(ConfigUtils.getUserToken().isEmpty());
            // The echoed token equals the one now stored, so the request was signed with the token
            // just fetched.
            assertEquals(ConfigUtils.getUserToken(), body.get("data").getAsString());
        }
    }

    /** Data the server encrypted for the app ("isEncrypt") reaches the caller decrypted. */
    @Test
    public void encryptedDataIsDecrypted() throws Exception {
        StandInServer.endpoint("test/encrypted", call -> {
            JsonObject result = PlatformEndpoints.ok(null);
            result.addProperty("isEncrypt", true);
            // On the wire data is an encrypted string, flagged by isEncrypt.
            result.addProperty("data", PlatformEndpoints.encryptForApp("{\"vip\":true}"));
            return result;
        });
        // Only CheckDataInterceptor is installed, so reading data as an object below shows that
        // this interceptor decrypted it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CheckDataInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url(ConfigUtils.getBaseUrl() + "/test/encrypted").build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertTrue(body.getAsJsonObject("data").get("vip").getAsBoolean());
        }
    }
}
