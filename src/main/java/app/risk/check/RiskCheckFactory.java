/*
 * Maps a numeric check id from configuration to a new check task; RiskDetector calls it once for
 * each configured id, so each run gets fresh task instances.
 */
package app.risk.check;

public class RiskCheckFactory {
    public static RiskCheckTask create(int type) {
        switch (type) {
            case 1:
                return new VpnCheck();

            case 2:
                return new ProxyChecker();

            case 3:
                return new DevModeCheck();

            case 4:
                return new WhiteAccessCheck();

            case 5:
                return new AliRiskChecker();

            case 6:
                return new BlackListCheck();

            case 8:
                return new AliDeviceChecker();

            case 9:
                return new DebugBuildCheck();

            case 10:
                return new VirtualDeviceCheck();

            case 11:
                return new RootChecker();

            case 12:
                return new DumpChecker();

            case 13:
                return new HookChecker();

            case 14:
                return new EmulatorChecker();

            // Id 7 and any id outside 1 to 14 yield null, which initCheckers skips, so unknown ids
            // are ignored rather than failing.
            default:
                return null;
        }
    }
}
