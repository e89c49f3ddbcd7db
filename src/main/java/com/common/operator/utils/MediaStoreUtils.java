/*
 * Copies a stream into a new MediaStore row. The mime type comes from the extension of name: audio
 * types go to the audio collection, and everything else, including an unknown type, goes to the
 * video collection. The caller's input stream is closed here in every case. If the copy fails, the
 * inserted row is deleted before the error is rethrown, so no half-written entry remains.
 */
package com.common.operator.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaStoreUtils {

    /**
     * Saves a downloaded ring into the shared media store (audio or video, by the extension of name) and returns its
     * Uri.
     */
    public static Uri saveVideoToMediaStore(Context context, InputStream input, String name) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // "song.mp3" maps to audio/mpeg and "clip.mp4" to video/mp4. A name that
        // getFileExtensionFromUrl cannot read as a url, such as one with spaces, yields no
        // extension and a null mime type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
        boolean audio = mimeType != null && mimeType.startsWith("audio/");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Uri uri = resolver.insert(audio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The provider returns null instead of throwing when it refuses the row.
        if (uri == null) {
            throw new IOException("MediaStore insert failed: " + name);
        }
        // try-with-resources skips closing a null resource, so a null output reaches the check
        // below.
        try (InputStream in = input; OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("MediaStore open failed: " + name);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            // The row is kept only when the whole copy succeeds. Otherwise it is deleted and the
            // original exception propagates.
            resolver.delete(uri, null, null);
            throw e;
        }
        return uri;
    }
}
