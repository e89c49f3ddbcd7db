/*
 * Both directions split the data into chunks and join each chunk's doFinal output. Encryption
 * takes the chunk size from the caller; decryption takes it from the private key's modulus.
 */
package com.common.theone.utils.encrypt;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA (PKCS#1 v1.5) in blocks, with keys given as Base64 DER (X.509 public, PKCS#8 private). */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        // 117 bytes is the PKCS#1 v1.5 limit for a 1024-bit key: 128 bytes minus 11 bytes of
        // padding.
        return encryptByPublicKey(data, publicKey, 117);
    }

    /** Encrypts {@code data} in plain blocks of at most {@code blockSize} bytes. */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey, int blockSize) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
        return run(Cipher.ENCRYPT_MODE, key, data, blockSize);
    }

    public static byte[] decryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        java.security.interfaces.RSAPrivateKey key =
                (java.security.interfaces.RSAPrivateKey) factory.generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(privateKey)));
        // Cipher blocks are as long as the modulus, so a 1024-bit key gives 128-byte chunks. Input
        // whose length is not a multiple of that leaves a short last chunk, and doFinal throws on
        // it.
        return run(Cipher.DECRYPT_MODE, key, data, key.getModulus().bitLength() / 8);
    }

    private static byte[] run(int mode, Key key, byte[] data, int blockSize) throws Exception {
        // A new Cipher is made for each call, because Cipher instances hold state and are not
        // thread-safe.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With 117-byte blocks, 300 plain bytes become chunks of 117, 117 and 66, which gives 3 ×
        // 128 = 384 cipher bytes for a 1024-bit key. Empty input returns an empty array.
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
