/*
 * Downloads a 100,000-byte file from a route on the StandInServer with RxHttpUtils.downloadFile. A
 * DownloadObserver saves it as app.apk in the app's files/apk folder. Its callbacks fill two
 * lists: results receives the File on success or the error message, and progress receives each
 * progress value. A second download of an unrouted path must end in an error message.
 */
package com.ixmebex.libs.netlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.theone.base.StartHelperTest;
import com.ixmebex.libs.netlib.download.DownloadObserver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RxHttpUtilsTest {

    /**
     * Holds a File or a String, so the test can tell success from error by type.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<Float> progress = new ArrayList<>();

    private DownloadObserver observer(File dir) {
        return new DownloadObserver("app.apk", dir.getAbsolutePath()) {
            @Override
            protected void onDownLoadError(String msg) {
                results.add(msg);
            }

            @Override
            protected void onDownLoadProgress(float value) {
                progress.add(value);
            }

            @Override
            protected void onDownloadSuccess(File file) {
                results.add(file);
            }
        };
    }

    @Test
    public void downloadsWithProgressAndReportsErrors() throws Exception {
        byte[] apk = new byte[100_000];
        // Filling with i mod 256 makes a reordered or truncated copy fail the byte comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        String base = StandInServer.start();
        StandInServer.route("test/app.apk", exchange -> {
            // The full length is sent up front, and the test expects more than one progress value
            // ending at exactly 100.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apk");

        RxHttpUtils.downloadFile(base + "test/app.apk").subscribe(observer(dir));
        StartHelperTest.await(results);
        File file = (File) results.get(0);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(100f, progress.get(progress.size() - 1), 0f);
        assertTrue(progress.size() > 1);

        // Cleared because await asserts exactly one result.
        results.clear();
        RxHttpUtils.downloadFile(base + "test/missing.apk").subscribe(observer(dir));
        StartHelperTest.await(results);
        assertTrue(results.get(0) instanceof String);
    }
}
