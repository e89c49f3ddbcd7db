/*
 * Checks FileManager's storage uploads against StandInServer under Robolectric. Before each test,
 * the server is started, the SDK is started through StartHelperTest, and initOss must report true.
 * Every upload callback appends to results: successes as {objKey, url, size}, failures as {code,
 * message}. The get helper then fetches the returned URLs to check what the server serves. The
 * tests cover key layout, access level, signed URLs, refused inputs, a key with no folder, and two
 * uploads started while no write config is held.
 */
package com.common.file;

import static com.common.theone.base.StartHelperTest.await;
import static com.common.theone.base.StartHelperTest.startSdk;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brilatix.plxwg.Loop;
import com.common.file.entity.UploadData;
import com.common.file.listeners.MultiUploadCallBack;
import com.common.file.listeners.UploadCallBack;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Index 0 holds a String key on success or an Integer code on failure. The tests read it with
     * a cast or a comparison that fits the expected case.
     */
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void startAndInitStorage() throws Exception {
        StandInServer.start();
        startSdk();
        List<Boolean> init = new ArrayList<>();
        FileManager.getInstance().initOss(app, init::add);
        await(init);
        assertTrue(init.get(0));
    }

    /**
     * Progress is ignored, so only the final outcome of each upload is recorded.
     */
    private UploadCallBack callBack() {
        return new UploadCallBack() {
            @Override
            public void onSuccess(String objKey, String url, long size, long sourceSize) {
                results.add(new Object[]{objKey, url, size});
            }

            @Override
            public void onFail(int code, String message) {
                results.add(new Object[]{code, message});
            }

            @Override
            public void uploadProgress(long uploadProgress, long totalSize) {
            }
        };
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 returns null without reading the body. That is how a refused
        // signed URL shows up in the assertions.
        if (connection.getResponseCode() != 200) return null;
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void uploadedRecordingIsServedBackThroughItsSignedUrlAndRefusedFilesFail() throws Exception {
        File recording = new File(app.getCacheDir(), "dub.aac");
        byte[] bytes = "recorded audio".getBytes(StandardCharsets.UTF_8);
        Files.write(recording.toPath(), bytes);

        FileManager.getInstance().uploadFile(recording.getPath(), callBack());
        // StartHelperTest.await is handed the list the callback fills, before index 0 is read.
        await(results);
        String objKey = (String) results.get(0)[0];
        // The key takes the dub-audio/app-temp/ folder and keeps the file's .aac extension.
        assertTrue(objKey, objKey.startsWith("dub-audio/app-temp/") && objKey.endsWith(".aac"));
        // The reported size is the byte count written: "recorded audio" in UTF-8 is 14 bytes.
        assertEquals((long) bytes.length, results.get(0)[2]);
        assertEquals(1, FileManager.parseAcl(objKey));
        // The plain URL from the callback must already return exactly the uploaded bytes.
        assertArrayEquals(bytes, get((String) results.get(0)[1]));

        String signed = FileManager.getInstance().getFileFullUrl(objKey);
        assertTrue(signed, signed.contains("Signature="));
        assertArrayEquals(bytes, get(signed));
        // Putting an x in front of the signature value must make the server answer with a status
        // other than 200, so get returns null.
        assertEquals(null, get(signed.replace("Signature=", "Signature=x")));

        // what the rules refuse fails with its code
        results.clear();
        File program = new File(app.getCacheDir(), "tool.exe");
        Files.write(program.toPath(), new byte[]{1, 2, 3});
        FileManager.getInstance().uploadFile(program.getPath(), callBack());
        // No await is needed here: the .exe file is refused with -8 before anything is sent.
        assertEquals(-8, results.get(0)[0]);
        FileManager.getInstance().uploadAndCheckFile(recording.getPath(), "", callBack());
        // results was not cleared after the -8, so this second refusal, -11 for the empty check
        // argument, lands at index 1.
        assertEquals(-11, results.get(1)[0]);

        List<Object> multi = new ArrayList<>();
        // An empty file list fails with -9 straight away through onFail, with no onResult.
        FileManager.getInstance().uploadMultiFile(Collections.emptyList(), 1, new MultiUploadCallBack() {
            @Override
            public void onResult(List<UploadData> successData, List<Integer> failData) {
            }

            @Override
            public void onFail(int code, String message) {
                multi.add(code);
            }

            @Override
            public void uploadProgress(int current, int total) {
            }
        });
        assertEquals(Collections.singletonList(-9), multi);
    }

    @Test
    public void uploadsStartedTogetherWithoutAWriteConfigBothFinishAndAKeyWithoutFolderStaysAsItIs() throws Exception {
        // A key with no folder part comes back unchanged rather than being turned into a URL.
        assertEquals("a.mp4", FileManager.getInstance().getFileFullUrl("a.mp4"));

        File recording = new File(app.getCacheDir(), "dub.aac");
        Files.write(recording.toPath(), "recorded audio".getBytes(StandardCharsets.UTF_8));
        // Clearing the cached write config makes both uploads below start without one. Both must
        // still finish.
        ReflectionHelpers.setField(FileManager.getInstance(), "mOsWriteConfig", null);
        FileManager.getInstance().uploadFile(recording.getPath(), callBack());
        FileManager.getInstance().uploadFile(recording.getPath(), callBack());
        // Two results must arrive. Loop.until returns false if they do not within the limit given,
        // and the assertion then fails.
        assertTrue(Loop.until(() -> results.size() == 2, 10000));
        for (Object[] result : results) {
            // Each result must be a success key under dub-audio/. A failure would put an Integer
            // code here and fail the prefix check.
            assertTrue(String.valueOf(result[0]), String.valueOf(result[0]).startsWith("dub-audio/"));
        }
    }
}
