/*
 * Signs object-storage requests with HMAC-SHA1, using credentials held in instance fields.
 * initOssInfo must run before getConstrainedUrl or upLoadFile, because both read the endpoint,
 * keys and token at call time. upLoadFile builds a fresh key with getAppTempObjKey and streams the
 * file by HTTP PUT on its own thread. It then asks getConstrainedUrl for an expiring GET link to
 * the stored object. Results reach UploadCallBack through one shared Handler, so progress, success
 * and failure arrive in the order they were posted.
 */
package com.common.file.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.common.file.entity.AllowFileRule;
import com.common.file.entity.OssConfig;
import com.common.file.listeners.UploadCallBack;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对象存储：临时令牌签名的上传（PUT）与带时效的访问地址（OSS 签名方式）
 */
public class OssUploadUtil {
    /**
     * A fixed segment of every object key, placed between the vest id and the date.
     */
    private static final String VERSION_FLAG = "r_202202";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    /**
     * Overwrites all four credential fields. Every later signature uses whatever values are held
     * at that moment, so calling this again switches later requests to the new token.
     */
    public void initOssInfo(Context context, String endpoint, String accessKeyId, String accessKeySecret, String securityToken) {
        this.endpoint = endpoint;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    /**
     * 存储路径：bucket/app-temp/产品/马甲/版本/日期/用户/读写权限/随机名.后缀（FileManager.parseAcl 读第 8 段）
     */
    public static String getAppTempObjKey(Date date, String fullFilePath, String productId, String vestId, String userToken, String bucketName, int acl) {
        // No time zone is set, so the day segment follows the device's default zone.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
        String suffix = FileUtils.getFileSuffix(fullFilePath);
        // A null or empty token becomes the segment "0". Otherwise only the token's MD5 string
        // goes into the key, so the raw token never appears in it.
        String user = TextUtils.isEmpty(userToken) ? "0" : Md5Utils.string2MD5(userToken);
        // With bucket "b", product "p", vest "v", acl 1 and file "x.PNG", this gives
        // b/app-temp/p/v/r_202202/<day>/<user>/1/<32 hex chars>.png. A file without an extension
        // gets no trailing dot.
        return bucketName + "/app-temp/" + productId + "/" + vestId + "/" + VERSION_FLAG + "/" + day + "/" + user + "/" + acl + "/"
                + UUID.randomUUID().toString().replace("-", "") + (suffix.isEmpty() ? "" : "." + suffix);
    }

    /**
     * 带时效的访问地址
     */
    public String getConstrainedUrl(String bucketName, String objKey, long ttlSec, String style) {
        // Expires is an absolute Unix time in seconds. At 1700000000 s with ttlSec 3600 it becomes
        // 1700003600.
        long expires = System.currentTimeMillis() / 1000 + ttlSec;
        String resource = "/" + bucketName + "/" + objKey;
        StringBuilder sub = new StringBuilder();
        // Sub-resources that appear in the query must also be signed. The token comes first, then
        // the style, joined by "&".
        if (!TextUtils.isEmpty(securityToken)) {
            sub.append("security-token=").append(securityToken);
        }
        if (!TextUtils.isEmpty(style)) {
            sub.append(sub.length() > 0 ? "&" : "").append("x-oss-process=").append(style);
        }
        // The string to sign is the verb, empty Content-MD5 and Content-Type lines, Expires in
        // place of Date, then the resource with any sub-resources. For example:
        // "GET\n\n\n1700003600\n/b/k?x-oss-process=s".
        String signature = sign("GET\n\n\n" + expires + "\n" + resource + (sub.length() > 0 ? "?" + sub : ""));
        // The key keeps its "/" so its path segments stay separate. The signature is encoded
        // because Base64 output can contain "+", "/" and "=".
        StringBuilder url = new StringBuilder(scheme()).append(endpoint).append("/").append(bucketName).append("/")
                .append(Uri.encode(objKey, "/")).append("?Expires=").append(expires)
                .append("&OSSAccessKeyId=").append(Uri.encode(accessKeyId)).append("&Signature=").append(Uri.encode(signature));
        if (!TextUtils.isEmpty(securityToken)) {
            url.append("&security-token=").append(Uri.encode(securityToken));
        }
        if (!TextUtils.isEmpty(style)) {
            // Leaving "/", "," and "_" unencoded keeps a process string such as image/resize,w_100
            // matching what was signed above.
            url.append("&x-oss-process=").append(Uri.encode(style, "/,_"));
        }
        return url.toString();
    }

    /**
     * 上传文件，回调在主线程
     */
    public void upLoadFile(OssConfig config, String filePath, int acl, AllowFileRule rule, String sceneCode, UploadCallBack callBack) {
        // Everything, including the existence check, runs on a new thread. This method returns at
        // once and reports only through callBack.
        new Thread(() -> {
            // A null path becomes "", which is not a file, so it fails through the branch below.
            File file = new File(filePath == null ? "" : filePath);
            if (!file.isFile()) {
                post(() -> callBack.onFail(-1, "文件不存在"));
                return;
            }
            // A new random key is made per call, so uploading the same file twice creates two
            // objects.
            String objKey = getAppTempObjKey(new Date(), filePath, ConfigUtils.getProductId(), ConfigUtils.getVestId(),
                    ConfigUtils.getUserToken(), config.getBucketName(), acl);
            String resource = "/" + config.getBucketName() + "/" + objKey;
            String contentType = "application/octet-stream";
            // The Date header uses RFC 1123 form in GMT with English day and month names. The same
            // string is both sent and signed, so the two must match.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            // These are the canonical x-oss-* headers, each "name:value\n", in sorted name order
            // (meta before security). They must equal the headers actually set on the connection
            // below, or the signature will not match.
            StringBuilder headers = new StringBuilder();
            if (!TextUtils.isEmpty(sceneCode)) {
                headers.append("x-oss-meta-scene-code:").append(sceneCode).append("\n");
            }
            if (!TextUtils.isEmpty(securityToken)) {
                headers.append("x-oss-security-token:").append(securityToken).append("\n");
            }
            // Content-MD5 stays empty. Content-Type and Date here must be the exact values sent as
            // request headers.
            String signature = sign("PUT\n\n" + contentType + "\n" + date + "\n" + headers + resource);
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(scheme() + endpoint + "/" + config.getBucketName() + "/" + Uri.encode(objKey, "/")).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                // Fixed-length mode streams the body without buffering it all in memory. Writing a
                // different number of bytes than file.length() makes the request fail.
                connection.setFixedLengthStreamingMode(file.length());
                connection.setRequestProperty("Content-Type", contentType);
                connection.setRequestProperty("Date", date);
                connection.setRequestProperty("Authorization", "OSS " + accessKeyId + ":" + signature);
                if (!TextUtils.isEmpty(sceneCode)) {
                    connection.setRequestProperty("x-oss-meta-scene-code", sceneCode);
                }
                if (!TextUtils.isEmpty(securityToken)) {
                    connection.setRequestProperty("x-oss-security-token", securityToken);
                }
                long total = file.length(), sent = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        sent += n;
                        // The lambda needs an effectively final copy of the running count. One
                        // progress callback is posted per chunk read, so a 1 MB file posts about
                        // 128.
                        long progress = sent;
                        post(() -> callBack.uploadProgress(progress, total));
                    }
                }
                // This is reached only after both streams close, so the whole body has been sent
                // before the response is read.
                int code = connection.getResponseCode();
                // Any 2xx status counts as success: 200 / 100 == 2. A 403 gives 4 and goes to
                // onFail with that code.
                if (code / 100 == 2) {
                    // The link lives urlEffectiveSecond seconds when that value is positive,
                    // otherwise 3600, and no style is applied. The file size is passed as both the
                    // sent and the total amount.
                    String url = getConstrainedUrl(config.getBucketName(), objKey, config.getUrlEffectiveSecond() > 0 ? config.getUrlEffectiveSecond() : 3600, "");
                    post(() -> callBack.onSuccess(objKey, url, total, total));
                } else {
                    post(() -> callBack.onFail(code, "上传失败"));
                }
            } catch (Exception e) {
                LogUtils.showLogE("OssUploadUtil", "upload: " + e);
                // Connection, stream and URL errors all report -1 together with the exception
                // message.
                post(() -> callBack.onFail(-1, "上传失败：" + e.getMessage()));
            } finally {
                // The connection is released whether the upload succeeded, got an error status or
                // threw.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    private String scheme() {
        return endpoint.startsWith("http://") || endpoint.startsWith("https://") ? "" : "http://";
    }

    /**
     * HMAC-SHA1 keyed with the access-key secret, then Base64 without line breaks so the result
     * fits in one header or query value. Any exception yields "" instead of an error.
     */
    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Every callback goes through the main-looper Handler, so callers never receive a result on
     * the upload thread.
     */
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
