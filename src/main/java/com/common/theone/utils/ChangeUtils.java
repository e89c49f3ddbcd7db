package com.common.theone.utils;

import android.content.Context;

import com.common.theone.utils.encrypt.Base64Utils;
import com.common.theone.utils.encrypt.RSAUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The SDK's encryption of request data (RSA with the platform public key) and its file decryption. */
public class ChangeUtils {

    /** {@code text} RSA-encrypted with the platform public key in plain blocks of {@code blockSize} bytes, as Base64. */
    public static String changeIn(Context context, String text, int blockSize) throws Exception {
        return Base64Utils.encode(RSAUtils.encryptByPublicKey(text.getBytes(StandardCharsets.UTF_8),
                ConfigUtils.getSecretPlatformPublicKey(), blockSize));
    }

    /** A file the platform encrypted (AES with the first 16 characters of the vest id) back in plain bytes. */
    public static byte[] changeFile(Context context, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ConfigUtils.getVestId().substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }
}
