/*
 * Fails when SystemRiskUtil returns an accessibility app missing from the configured white list,
 * and passes when it returns null. The failure uses the same code 301, scene check_settings and
 * key:value message as BlackListCheck, so results from the two differ only in their mode.
 */
package app.risk.check;

public class WhiteAccessCheck extends RiskCheckTask {

    @Override
    protected void execute() {
        AccessibilityApp accessibilityApp = SystemRiskUtil.getUnwhitelistedAccessibilityApp(
                getContext(),
                getConfig().getWhiteList()
        );

        reportResult(accessibilityApp == null
                ? CheckResults.pass()
                : CheckResults.fail(
                301,
                "check_settings",
                accessibilityApp.getKey() + ":" + accessibilityApp.getValue()
        ));
    }

    @Override
    public CheckMode getType() {
        return CheckMode.WHITE_ACCESS;
    }
}
