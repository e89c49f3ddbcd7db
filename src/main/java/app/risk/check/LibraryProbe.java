/*
 * Probes for classes by name with Class.forName and turns a fixed chain of such probes into a
 * CheckResult.
 */
package app.risk.check;

public class LibraryProbe {

    /**
     * Any Exception, such as ClassNotFoundException, counts as absent. Errors such as
     * NoClassDefFoundError are not Exceptions and propagate. forName also initializes a found
     * class, running its static initializers.
     */
    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception ex) {
            AppLog2.d("===============>>>checkClassIsExist : " + ex.getMessage());
            return false;
        }
    }

     /**
      * Tests three names in order and stops at the first missing one. Passes only if all three
      * load, e.g. StubApp present but DtcLoader missing gives type "find_360_class" with message
      * "not find DtcLoader".
      */
     public static CheckResult check360Classes() {
        String message;
        if (!classExists("com.stub.StubApp")) {
            message = "not find StubApp";
        } else if (!classExists("com.tianyu.util.DtcLoader")) {
            message = "not find DtcLoader";
        } else if (!classExists("com.tianyu.util.Configuration")) {
            message = "not find Configuration";
        } else {
            return CheckResults.pass();
        }
        return CheckResults.create("find_360_class", message);
    }

}
