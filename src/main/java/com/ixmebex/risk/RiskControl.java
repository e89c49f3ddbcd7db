package com.ixmebex.risk;

import app.risk.guard.check.ApiResponse;
import app.risk.check.AppLog2;
import app.risk.guard.check.AppPrefs;
import app.risk.guard.check.CheckConfig;
import app.risk.check.NetworkClient;
import app.risk.check.ResultObserver;
import app.risk.check.ResultReporter;
import app.risk.check.RiskDetector;
import app.risk.guard.check.RiskMode;

import android.content.Context;

public class RiskControl {
    private static boolean isInit=false;
    public static Context sCtx;

    public static void customCheck(Context ctx, final RiskCallback callback){
        initInnerComponent(ctx);
        CheckConfig config = AppPrefs.getConfig();
        if(!isInit || config==null){
            getConfig(ctx, callback, RiskMode.CUSTOM);
            return;
        }
        doCheck(ctx, RiskMode.CUSTOM, config, callback);
    }

    private static void doCheck(Context ctx, RiskMode mode, CheckConfig config, final RiskCallback callback){
        AppLog2.log("<<<===TRIGGER===>>>", "<<<<<==========检测开始==========>>>>>");
        if (config == null) {
            AppLog2.log("<<<===TRIGGER===>>>", mode.label + "===>>> 配置获取失败");
            ResultReporter.report(callback, "");
        } else {
            RiskDetector.start2(ctx, mode, config, callback);
        }
    }

    private static void getConfig(final Context ctx, final RiskCallback callback, final RiskMode mode){
        NetworkClient.getInstance().subscribe(new ResultObserver<ApiResponse<CheckConfig>>() {
            @Override
            public void onNext(ApiResponse<CheckConfig> response) {
                isInit = true;
                CheckConfig config = response.getData();
                AppLog2.logError("RiskControl", "获取检测配置成功:"+config);
                //保存config
                if(response.getCode()==0) AppPrefs.saveConfig(config);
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
    public static void init(final Context ctx, boolean isDebug, final RiskCallback callback){
        initInnerComponent(ctx);
        AppPrefs.setDebug(isDebug);
        getConfig(ctx, callback, RiskMode.START);
    }

    private static void initInnerComponent(Context ctx){
        if(sCtx==null) sCtx = ctx.getApplicationContext();
        AppPrefs.init(ctx);
    }

    public static void timingCheck(Context ctx, final RiskCallback callback){
        initInnerComponent(ctx);
        CheckConfig config = AppPrefs.getConfig();
        if(!isInit || config==null){
            getConfig(ctx, callback, RiskMode.AD_EXPOSURE);
            return;
        }
        doCheck(ctx, RiskMode.AD_EXPOSURE, config, callback);
    }
}
