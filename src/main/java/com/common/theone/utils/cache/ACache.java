/*
 * Each get call builds a new instance over the "ACache" folder in the app cache dir, and this
 * class only reads from that folder.
 */
package com.common.theone.utils.cache;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A small file cache: one file per key under the app's cache dir. */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public String getAsString(String key) {
        File file = new File(dir, key);
        try {
            // A missing file or any read error gives null. The contents are decoded as UTF-8, and
            // the key is used directly as the file name.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
