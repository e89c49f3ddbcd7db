/*
 * Turns plaintext into an encoded string by passing it, with the app context and the number from
 * AwsUtils.getAwsNum(), to ChangeUtils.changeIn. Both public methods return an empty string when
 * that call throws, so callers never see an exception. getTT builds its input with getS, which
 * fills the TT_FORMAT pattern with the product id, the vest id and a stored "tt_time" value. The
 * private getE helpers turn a string's bytes into RSAUtils.encryptByPublicKey output under the
 * configured platform public key.
 */
package com.common.theone.utils.encrypt;

import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.ChangeUtils;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.aws.AwsUtils;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.data.MmkvUtils;

import java.text.MessageFormat;

public class RsaEncryptUtils {
    /**
     * MessageFormat pattern with three slots joined by a literal separator; for example, product
     * "1", vest "2" and time "t" give "1@ddmh@2@ddmh@t".
     */
    private static final String TT_FORMAT = "{0}@ddmh@{1}@ddmh@{2}";

    private static String get64(byte[] m) throws Exception {
        String v = Base64Utils.encode(m);
        return v;
    }

    private static byte[] getE(String content) throws Exception {
        byte[] result = getE(content, getP());
        return result;
    }

    private static byte[] getE(String content, String prk) throws Exception {
        // Encodes with the platform default charset rather than a named one.
        byte[] mHexBuffer = content.getBytes();
        byte[] mHexBuffe222r = RSAUtils.encryptByPublicKey(mHexBuffer, prk);
        return mHexBuffe222r;
    }

    private static String getP() {
        return ConfigUtils.getSecretPlatformPublicKey();
    }

    private static String getS() {
        // ACache is read first; the MMKV value under the same key is used only when the cached
        // value is null or empty.
        String acheTime = ACache.get(TheoneSDKApplication.getContext()).getAsString("tt_time");
        if (TextUtils.isEmpty(acheTime)) {
            acheTime = MmkvUtils.getInstance().decodeString("tt_time");
        }
        return MessageFormat.format(TT_FORMAT, ConfigUtils.getProductId(),
                ConfigUtils.getVestId(), acheTime);
    }

    @Deprecated
    public static String getTT() {
        try {
            // Any exception from building the string or from changeIn becomes an empty string.
            return ChangeUtils.changeIn(TheoneSDKApplication.getContext(), getS(), AwsUtils.getAwsNum());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 加密
     *
     * @param content 明文
     * @return 密文
     */
    public static String rsaEncryptByPublicKey(String content) {
        try {
            return ChangeUtils.changeIn(TheoneSDKApplication.getContext(), content, AwsUtils.getAwsNum());
        } catch (Exception e) {
            return "";
        }
    }
}
