package com.cs.push;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for com.cs.push.MxPush, the JNI bridge to libpushinit.so, which isn't in the tree: the same two probes
 * done in Java from /proc, as the risk module's dump check reads them.
 */
public class MxPush {
    /** The default port of a remote native debug server. */
    private static final int DEBUG_SERVER_PORT = 23946;

    /** The pid of the process tracing this one, 0 when none. */
    public static int testP() {
        for (String line : read("/proc/self/status")) {
            if (line.startsWith("TracerPid:")) {
                return Integer.parseInt(line.substring("TracerPid:".length()).trim());
            }
        }
        return 0;
    }

    /** 1 when a socket listens on the debug server's port, else 0. */
    public static int testA() {
        String port = String.format(":%04X", DEBUG_SERVER_PORT);
        for (String line : read("/proc/net/tcp")) {
            String[] f = line.trim().split("\\s+");
            if (f.length > 3 && f[1].endsWith(port) && "0A".equals(f[3])) {
                return 1;
            }
        }
        return 0;
    }

    /** Switches the library's own log; the stand-in has none. */
    public static void testX(boolean flag) {
    }

    private static List<String> read(String file) {
        try {
            return Files.readAllLines(Paths.get(file));
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }
}
