/*
 * Reads a whole stream into memory, passes the bytes to ChangeUtils.changeFile, and returns the
 * result either as a new in-memory stream or as a decoded Bitmap. decryptFile returns null for
 * null input, for a null result or after any exception. decryptImageFile builds on it and returns
 * null whenever decryptFile does, or when the bytes do not decode as an image.
 */
package com.common.theone.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.common.theone.utils.ChangeUtils;
import com.common.theone.utils.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件解密
 */
public class FileDecryptUtils {

    /**
     * 文件解密
     */
    public static InputStream decryptFile(Context context, InputStream inputStream) {
        byte[] fileB = null;
        if (inputStream != null) {
            try {
                // getBytes closes the caller's stream whether reading succeeds or fails, so the
                // stream cannot be reused afterwards.
                fileB = ChangeUtils.changeFile(context, getBytes(inputStream));
                if (fileB != null) {
                    return new ByteArrayInputStream(fileB);
                }
            } catch (Exception e) {
                // Only a fixed message is logged; the exception itself is dropped and null is
                // returned.
                LogUtils.d("TheOneSDK", "转换异常");
            }
        }
        return null;
    }

    public static Bitmap decryptImageFile(Context context, InputStream inputStream) {
        try {
            InputStream inputStream2 = decryptFile(context, inputStream);
            // BitmapFactory.decodeStream returns null for a null stream or for data it cannot
            // decode.
            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream2);
            // The bitmap is returned only when a stream was produced; a close failure falls
            // through to null.
            if (inputStream2 != null) {
                inputStream2.close();
                return decodeStream;
            }
        } catch (IOException e) {
        }

        return null;

    }

    /**
     * 将inputstream转换成byte[]
     */
    private static byte[] getBytes(InputStream input) {
        //拿到管道输入流
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            // 使用toByteArray返回byte[]
            return output.toByteArray();
        } catch (Exception e) {
            // A read error yields null, which decryptFile then passes on to changeFile.
            return null;

        } finally {
            try {
                if (input != null) {
                    // The input is closed here in every case; closing the byte-array output has no
                    // effect.
                    input.close();
                }
                output.close();
            } catch (IOException e) {
            }
        }
    }
}
