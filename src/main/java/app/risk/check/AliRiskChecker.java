/*
 * Mirrors AliDeviceChecker but calls the aliRisk endpoint, sets SecurityInit.enabled in CUSTOM
 * mode, and reports under the ALI check type with the "ali_risk" reason. It skips to a normal
 * result when the SDK class is absent or no app key is set. Otherwise it reuses or performs the
 * shared SecurityInit initialization and then reads the session token. Only a token together with
 * a non-CUSTOM mode leads to a server request, and the only outcome treated as risk is a
 * successful reply saying the check failed. Init failure, an empty token and request errors all
 * resolve to normal.
 */
package app.risk.check;

import android.text.TextUtils;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecuritySession;

public class AliRiskChecker extends RiskCheckTask {
    @Override
    protected void execute() {
        if (!SystemRiskUtil.isAliSdkPresent() || TextUtils.isEmpty(getConfig().getAliAppKey())) {
            reportResult(CheckResults.normal());
        } else {
            // Shares the static SecurityInit flags with AliDeviceChecker, so initialization done
            // by either checker is reused here.
            if (SecurityInit.initialized) {
                checkAliRisk();
            } else {
                SecurityInit.init(getContext(), getConfig(),
                        new SecurityInit.InitCallback() {
                            @Override
                            public void onSuccess() {
                                checkAliRisk();
                            }

                            @Override
                            public void onFailure() {
                                reportResult(CheckResults.normal());
                            }
                        });
            }
        }
    }

    private void checkAliRisk() {
        SecuritySession securitySession = SecurityDevice.getInstance().getSession();
        // A code other than 10000 keeps any previously cached initMessage, so an older token can
        // still be sent.
        if (10000 == securitySession.code) {
            SecurityInit.initMessage = securitySession.session;
        }
        if (!TextUtils.isEmpty(SecurityInit.initMessage)) {
            // Unlike AliDeviceChecker, CUSTOM mode here sets SecurityInit.enabled rather than
            // ready before passing.
            if (getMode().id == DetectType.CUSTOM.id) {
                SecurityInit.enabled = true;
                reportResult(CheckResults.normal());

            } else {
                NetworkClient.getInstance().aliRisk(SecurityInit.initMessage, getMode().id,
                        new ResultObserver<ApiResponse<Boolean>>() {
                            @Override
                            public void onNext(ApiResponse<Boolean> t) {
                                AppLog2.info("RiskControl", "阿里风控检测成功");
                                // Example: code 0 with data false gives risk 301 "ali_risk"; code
                                // 0 with true, or any nonzero code, gives normal.
                                if (t.getCode() == 0 && !t.getData()) {
                                    reportResult(CheckResults.risk(301, "ali_risk", "阿里风控检测异常"));
                                } else {
                                    reportResult(CheckResults.normal());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                AppLog2.error("RiskControl", "阿里风控检测失败:" + e.getMessage());
                                reportResult(CheckResults.normal());
                            }
                        });
            }
        } else {
            reportResult(CheckResults.normal());
        }
    }

    @Override
    public CheckMode getType() {
        return CheckMode.ALI;
    }
}
