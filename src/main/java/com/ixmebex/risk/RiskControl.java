/*
 * Starts risk detection runs in three modes, startup, custom and ad exposure, each needing a
 * detection config. The startup run always fetches the config from the network. The other two
 * reuse the stored config once a fetch has answered, and fetch first otherwise. Every path ends in
 * doCheck, which either starts the detector or reports an error to the caller's callback.
 */
package com.ixmebex.risk;

import app.risk.check.ApiResponse;
import app.risk.check.AppLog2;
import app.risk.check.ConfigStore;
import app.risk.check.ConfigBean;
import app.risk.check.NetworkClient;
import app.risk.check.ResultObserver;
import app.risk.check.ResultReporter;
import app.risk.check.RiskDetector;
import app.risk.check.DetectType;

import android.content.Context;

public class RiskControl {
    /**
     * Set to true only when a config fetch gets a response. An onError leaves it false, so the
     * next custom or timing check fetches again.
     */
    private static boolean isInit=false;
    public static Context sCtx;

    /**
     * With isInit true and a stored config present, this checks at once; otherwise the check runs
     * inside the fetch callback after the network answers.
     */
    public static void customCheck(Context ctx, final RiskCallback callback){
        initInnerComponent(ctx);
        ConfigBean config = ConfigStore.getConfig();
        if(!isInit || config==null){
            getConfig(ctx, callback, DetectType.CUSTOM);
            return;
        }
        doCheck(ctx, DetectType.CUSTOM, config, callback);
    }

    /**
     * A null config means the fetch failed or returned no data; the callback then gets an error
     * report with an empty message instead of a detection run.
     */
    private static void doCheck(Context ctx, DetectType mode, ConfigBean config, final RiskCallback callback){
        AppLog2.log("<<<===TRIGGER===>>>", "<<<<<==========检测开始==========>>>>>");
        if (config == null) {
            AppLog2.log("<<<===TRIGGER===>>>", mode.label + "===>>> 配置获取失败");
            ResultReporter.reportError(callback, "");
        } else {
            RiskDetector.start(ctx, mode, config, callback);
        }
    }

    /**
     * The check runs with the response data whatever the response code, but the config is saved
     * for reuse only when the code is 0.
     */
    private static void getConfig(final Context ctx, final RiskCallback callback, final DetectType mode){
        NetworkClient.getInstance().subscribe(new ResultObserver<ApiResponse<ConfigBean>>() {
            @Override
            public void onNext(ApiResponse<ConfigBean> response) {
                isInit = true;
                ConfigBean config = response.getData();
                AppLog2.logError("RiskControl", "获取检测配置成功:"+config);
                //保存config
                if(response.getCode()==0) ConfigStore.saveConfig(config);
                doCheck(ctx, mode, config, callback);
            }

            @Override
            public void onError(Throwable e) {
                AppLog2.logError("RiskControl", "获取检测配置失败:"+e.getMessage());
                doCheck(ctx, mode, null, callback);
            }
        });
    }

    public static void init(final Context ctx, final RiskCallback callback){
        init(ctx, false, callback);
    }
    /**
     * Always goes to the network, even when a stored config exists, and runs the startup detection
     * mode once it answers.
     */
    public static void init(final Context ctx, boolean isDebug, final RiskCallback callback){
        initInnerComponent(ctx);
        ConfigStore.setDebug(isDebug);
        getConfig(ctx, callback, DetectType.START);
    }

    /**
     * Keeps the application context from the first call only, but calls ConfigStore.init on every
     * call.
     */
    private static void initInnerComponent(Context ctx){
        if(sCtx==null) sCtx = ctx.getApplicationContext();
        ConfigStore.init(ctx);
    }

    public static void timingCheck(Context ctx, final RiskCallback callback){
        initInnerComponent(ctx);
        ConfigBean config = ConfigStore.getConfig();
        if(!isInit || config==null){
            getConfig(ctx, callback, DetectType.AD_EXPOSURE);
            return;
        }
        doCheck(ctx, DetectType.AD_EXPOSURE, config, callback);
    }
}
