/*
 * Extracts a lowercase file extension, without its dot, from a path string.
 */
package com.common.file.utils;

public class FileUtils {

    /**
     * 文件后缀（小写，不含点）；没有后缀时为 ""
     */
    public static String getFileSuffix(String filePath) {
        if (filePath == null) {
            return "";
        }
        // Only the last path segment is searched, so "dir.v2/readme" gives "" and "a/b.JPG" gives
        // "jpg".
        String name = filePath.substring(filePath.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
