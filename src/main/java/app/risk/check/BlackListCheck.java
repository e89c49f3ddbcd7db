/*
 * Fails when SystemRiskUtil reports a risky accessibility app, after making sure a cached copy of
 * the server's black list is current. If the server's list fingerprint from config matches the
 * cached one and a cached list exists, the check runs at once on local data. Otherwise it fetches
 * the list, caches the fingerprint and list, then checks. A non-zero code, null data or a network
 * error passes the check instead of failing it.
 */
package app.risk.check;

import android.text.TextUtils;

import java.util.List;

public class BlackListCheck extends RiskCheckTask {

    private void reportBlackResult() {
        AccessibilityApp accessibilityApp = SystemRiskUtil.getRiskAccessibilityApp(getContext());
        // Failure uses code 301, scene check_settings and key:value of the app found.
        CheckResult checkResult = accessibilityApp == null
                ? CheckResults.pass()
                : CheckResults.fail(301, "check_settings",
                accessibilityApp.getKey() + ":" + accessibilityApp.getValue());

        reportResult(checkResult);
    }

    @Override
    protected void execute() {

        String serverBlackMd5 = getConfig().getBlackMd5();
        String localBlackMd5 = ConfigStore.getMd5Black();
        List<String> localBlack = ConfigStore.getBlackList();

        AppLog2.i("DmAccessBlackService", "serverBlackMd5：" + serverBlackMd5);
        AppLog2.i("DmAccessBlackService", "localBlack：" + localBlackMd5);

        // TextUtils.equals treats two nulls as equal, so a missing server fingerprint with no
        // saved one still takes the local path if a list is cached.
        if (TextUtils.equals(serverBlackMd5, localBlackMd5) && localBlack != null) {
            // 服务端无障碍预警包名md5(黑) == 本地缓存的md5(黑)， 直接进行本地检查
            reportBlackResult();
        } else {
            // 1.调取服务端无障碍黑名单数据接口
            NetworkClient.getInstance().fetchBlackList(serverBlackMd5, new ResultObserver<ApiResponse<List<String>>>() {
                @Override
                public void onNext(ApiResponse<List<String>> result) {
                    List<String> blackApp = result.getData();
                    if (result.getCode() == 0 && blackApp != null) {
                        AppLog2.i("DmAccessBlackService", "获取无障碍黑名单成功：" + blackApp);
                        // 2.保存md5 和 黑名单应用list 到本地
                        ConfigStore.saveMd5Black(serverBlackMd5);
                        ConfigStore.saveBlackList(blackApp);
                        reportBlackResult();
                    } else {
                        AppLog2.i("DmAccessBlackService", "获取无障碍黑名单失败 code ：" + result.getCode());
                        // A failed fetch counts as a pass, so no risk is reported when the list
                        // cannot be loaded.
                        reportResult(CheckResults.pass());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppLog2.e("DmAccessBlackService", "获取无障碍黑名单失败:" + e.getMessage());
                    reportResult(CheckResults.pass());
                }
            });
        }
    }

    @Override
    public CheckMode getType() {
        return CheckMode.BLACK_ACCESS;
    }
}
