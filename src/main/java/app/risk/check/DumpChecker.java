/*
 * Loads a native library and checks two native status values in order, reporting risk 302 for the
 * first nonzero one and normal when both are zero. The reason string identifies which status
 * tripped, and the first status value is included in its message.
 */
package app.risk.check;

public class DumpChecker extends RiskCheckTask {
    @Override
    public void execute() {
        NativeLoader.loadPushLibrary(AppLog2.debug);
        int pTrackerIdStatus = NativeLoader.getPushStatusP();
        AppLog2.log("DumpService pTrackerIdStatus = " + pTrackerIdStatus);
        if (pTrackerIdStatus != 0) {
            reportResult(CheckResults.risk(302, "ptrackerId_proc_status", "has be tracked from:" + pTrackerIdStatus));
        } else {
            int androidServerStatus = NativeLoader.getPushStatusA();
            AppLog2.log("DumpService androidServerStatus = " + androidServerStatus);
            // Reached only when the first status is zero, so at most one risk result is reported.
            if (androidServerStatus != 0) {
                reportResult(CheckResults.risk(302, "android_server_proc_net_tcp", "has android server debug"));
            } else {
                reportResult(CheckResults.normal());
            }
        }
    }
    @Override
    public CheckMode getType() {
        return CheckMode.DUMP;
    }
}
