/*
 * Builds signed download links for stored objects and uploads files to cloud object storage, using
 * configs fetched from a server and persisted through SpUtils. getFileUrl matches each key or URL
 * to a read config, by bucket name or by domain. It then either signs a CDN link locally with an
 * auth_key or asks OssUploadUtil for a time-limited link, and caches each result with its expiry.
 * Uploads reload or refetch the write config when it is missing or near expiry, check the file
 * suffix against allow rules, and run multi-file uploads one at a time. Keys that get signed links
 * are buffered and reported to the server in batches, and initOss sets the Application context
 * that later signing and analytics calls pass on.
 */
package com.common.file;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.common.file.entity.AllowFileRule;
import com.common.file.entity.FileConfig;
import com.common.file.entity.OssConfig;
import com.common.file.entity.OssTypeEnum;
import com.common.file.entity.ResizeType;
import com.common.file.entity.UploadData;
import com.common.file.listeners.InitOssListener;
import com.common.file.listeners.LogListener;
import com.common.file.listeners.MultiUploadCallBack;
import com.common.file.listeners.UploadCallBack;
import com.common.file.net.ApiRetrofit;
import com.common.file.utils.FileUtils;
import com.common.file.utils.LogUtils;
import com.common.file.utils.OssUploadUtil;
import com.common.file.utils.SpUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * A singleton, so read configs, cached links, buffered stat keys and upload flags are shared by
 * every caller in the process.
 */
public class FileManager {
    /**
     * Milliseconds, used in two places: the gap since the previous recorded key after which
     * buffered stat keys are sent, and the margin before write-config expiry at which uploadFile
     * refetches.
     */
    private static final long MAX_INTERVAL = 10000;
    /**
     * Seconds: 4 * 60 * 60 = 14400, so links default to four hours unless the read token expires
     * sooner.
     */
    private static final long DEFAULT_TIME = 4 * 60 * 60;
    /**
     * Number of buffered stat keys at which statAction sends at once, without the interval check.
     */
    private static final int MAX_SIZE = 20;

    private Application mContext;
    /**
     * Lets only one read-config request run at a time; reset in both onNext and onError.
     */
    private boolean doConfig = false;
    /**
     * Lets only one write-config request run at a time; callers arriving meanwhile wait in
     * mWriteConfigListeners.
     */
    private boolean doWriteConfig = false;
    private volatile boolean isMultiUploading = false;//是否群传中
    /**
     * Set while a chain of stat batches is in flight; cleared when the last batch succeeds or any
     * batch fails.
     */
    private volatile boolean isUploading = false;
    /**
     * Read configs keyed by bucket name, used for object keys shaped like "bucket/path".
     */
    private HashMap<String, OssConfig> mOssReadConfigs = new HashMap<>();
    /**
     * The same read configs keyed by domain (URL authority), used for full URLs and for keys whose
     * first segment is a host.
     */
    private HashMap<String, OssConfig> mDomainConfigs = new HashMap<>();
    /**
     * Write config taken from the first entry of the fetched list; its expiration decides when
     * uploads refetch.
     */
    private OssConfig mOsWriteConfig = null;
    /**
     * Callbacks waiting on the write-config fetch in flight; notifyWriteConfig drains it.
     */
    private final List<InitOssListener> mWriteConfigListeners = new ArrayList<>();
    /**
     * Upload allow rules; getRuleConfig reloads them from RULE_CONFIG when the list is empty.
     */
    private List<AllowFileRule> allowFileRuleList = new ArrayList<>();
    /**
     * Two helpers, so read signing and uploads each keep their own endpoint and credentials.
     */
    private OssUploadUtil ossReadUtil = new OssUploadUtil(), ossWriteUtil = new OssUploadUtil();
    private static final String READ_CONFIG_KEY = "fileManagerReadConfig";
    private static final String WRITE_CONFIG_KEY = "fileManagerWriteConfig";
    private static final String RULE_CONFIG = "ruleConfig";
    public static final String VALIDATE_FLAG = "validateFlag";
    /**
     * Path segment that marks a save path whose ACL parseAcl reads from the path itself.
     */
    private final static String VERSION_FLAG = "r_202202";

    private FileManager() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and the JVM
     * initializes the class only once.
     */
    private static class FileManagerHolder {
        private final static FileManager instance = new FileManager();
    }

    public static FileManager getInstance() {
        return FileManagerHolder.instance;
    }

    public void initOss(Application context, InitOssListener callBack) {
        initOss(context, false, callBack);
    }


    /*
     * oss 初始化
     */
    public void initOss(Application context, boolean showDebugLog, InitOssListener callBack) {
        // The debug flag is global to LogUtils, so the last initOss call decides logging for all
        // callers.
        LogUtils.isShowDebugLog = showDebugLog;
        mContext = context;
        // MMKV.initialize runs before the store is used on the next line.
        MMKV.initialize(context);
        // Wiping the SpUtils store drops cached links, buffered keys and configs from earlier
        // runs; the read config is then fetched again.
        SpUtils.getInstance().clearAll();
        //拉取读取配置
        getOssReadConfig(callBack);
    }

    /*
     获取资源完整链接
     */
    public String getFileFullUrl(String objKey) {
        return getFileFullUrl(objKey, "");
    }

    /*
     获取资源完整链接
     */
    public String getFileFullUrl(String objKey, String style) {
        // Uses DEFAULT_TIME, 14400 s, as the requested lifetime.
        return getFileFullUrl(objKey, DEFAULT_TIME, style);
    }

    public String getFileFullUrl(String objKey, long time, String style) {
        // Plain link: no forced watermark, and any style given still goes through switchStyle.
        return getFileUrl(objKey, time, style, false, false);
    }

    /*
    获取添加配置水印的图片完整路径
     */
    public String getWaterUrl(String objKey) {
        return getWaterUrl(objKey, DEFAULT_TIME, "");
    }

    public String getWaterUrl(String objKey, long time, String style) {
        // isWaterImage true makes switchStyle append the config's watermark when the config allows
        // it and the style has none yet.
        return getFileUrl(objKey, time, style, true, false);
    }


    /*
    图片资源从云端实现压缩
     */
    public String getResizeUrl(String objKey, ResizeType resizeType) {
        return getResizeUrl(objKey, DEFAULT_TIME, resizeType);
    }

    /*
    图片资源从云端实现压缩
     */
    public String getResizeUrl(String objKey, long time, ResizeType resizeType) {
        // Example: a ResizeType with size 200 gives the style "image/resize,m_fill,h_200,w_200",
        // which switchStyle still filters against the config's functions.
        return getFileUrl(objKey, time, String.format("image/resize,m_fill,h_%d,w_%d", resizeType.size, resizeType.size), false, false);
    }

    /*
    获取视频资源截图地址，更多参数自己拼接
     */
    public String getVideoResizeUrl(String objKey) {
        // isGetVideoThumbnail true hands this style to the signer as is, without switchStyle.
        return getFileUrl(objKey, DEFAULT_TIME, "video/snapshot,t_100,f_jpg", false, true);
    }


    /*
    判断地址是否已带签名
     */
    private boolean isFullUrl(String url) {
        // A signed link carries either auth_key, as built by getCdnUrl, or the Expires,
        // OSSAccessKeyId and Signature trio; getFileUrl returns such input unchanged.
        return url.contains("auth_key=") || (url.contains("Expires") && url.contains("OSSAccessKeyId") && url.contains("Signature"));
    }

    /*
    统计cdn 链接
     */
    private void addDagEvent(URL url) {
        // Any exception is swallowed, so a failed analytics event does not stop link building.
        try {
            TheoneEvent event = new TheoneEvent();
            event.put("protocol", url.getProtocol());
            event.put("domain", url.getAuthority());
            event.put("path", url.getPath());
            event.put("sdkVersion", "3.0.6");
            event.put("funName", "getCdnUrl");
            event.put("dataProducerType", "android");
            TheoneclickAgent.onEvent(mContext, "ST-1002-0", event);
        } catch (Exception ignored) {

        }
    }

    /**
     * 获取cdn 链接
     *
     * @return 返回cdn 链接
     */
    private String getCdnUrl(String url) {
        String fullUrl = "";
        try {
            URL obj = new URL(url);
            // The event is sent on every call, even when the cached link is returned next.
            addDagEvent(obj);
            // The cache key is the unsigned URL; the value written below is
            // "signedUrl;expiryMillis".
            fullUrl = getLocalUrl(url);
            if (!TextUtils.isEmpty(fullUrl)) {
                return fullUrl;
            }
            String domain = obj.getAuthority();
            // With no config for the host, fullUrl stays "" and the caller gets "".
            OssConfig ossConfig = mDomainConfigs.get(domain);
            if (ossConfig != null) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.AM_PM is 0 before noon and 1 after, which picks the AM or the PM
                // signing key.
                int hour = calendar.get(Calendar.AM_PM);
                //0上午，1下午
                String key = hour == 0 ? ossConfig.getAmKey() : ossConfig.getPmKey();
                String userId = "0";
                String path = obj.getPath();
                //格式：时间戳-随机串-用户id-签名
                Long timestamp = System.currentTimeMillis() / 1000 + ossConfig.getUrlEffectiveSecond();
                String randomString = UUID.randomUUID().toString().replace("-", "");
                // The hash input joins the encoded path, timestamp, random string, "0" and key
                // with "-"; the same timestamp and random string go into auth_key.
                String sign = Md5Utils.string2MD5(Uri.encode(path, "@#&=*+-_.,:!?()/~'%\\") + "-" + timestamp + "-" + randomString + "-" + "0" + "-" + key);
                String authKey = timestamp + "-" + randomString + "-" + userId + "-" + sign;
                // The link is rebuilt from protocol, host and path only, so any query string on
                // the input URL is not carried over.
                fullUrl = obj.getProtocol() + "://" + domain + path + "?auth_key=" + authKey;
                // Cached for the full validity; getLocalUrl stops serving the entry 10 s before it
                // expires.
                SpUtils.getInstance().encode(url, fullUrl + ";" + (System.currentTimeMillis() + (ossConfig.getUrlEffectiveSecond() * 1000L)));
            }
        } catch (Throwable ex) {
            LogUtils.showLogE("FileManager", "Throwable:" + ex.getMessage());
        }
        return fullUrl;
    }


    /**
     * Records the key, then sends the whole buffer when it holds MAX_SIZE entries or when more
     * than MAX_INTERVAL ms passed since the previous key; otherwise it keeps buffering. Example:
     * buffer "a:1000" and key b recorded at 5000 gives an interval of 4000 ms, so nothing is sent
     * yet.
     */
    public void statAction(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            String[] result = saveLogs(key);
            if (result.length > 0) {
                LogUtils.showLogE("FileManager", "文件上传埋点条数-------> size: " + result.length);
                if (result.length >= MAX_SIZE) {
                    LogUtils.showLogE("FileManager", "文件上传超过条数埋点");
                } else {
                    // A single entry has no earlier time to compare with, so sending waits for the
                    // next key.
                    if (result.length <= 1) {
                        return;
                    }
                    // result[length - 2] is the entry before the one just added; its millis are
                    // the text after the colon.
                    long interval = System.currentTimeMillis() - Long.parseLong(result[result.length - 2].split(":")[1]);
                    LogUtils.showLogE("FileManager", "文件上传间隔" + interval + "毫秒" + "埋点");
                    if (interval <= MAX_INTERVAL) {
                        return;
                    }
                }
                // Reached on both the size path and the interval path; uploadActions drops the
                // call while a batch chain is running.
                uploadActions(result);
            }
        } catch (Exception e) {
            LogUtils.showLogE("FileManager", "数据埋点异常");
        }
    }

    private void cleanLogs() {
        // The empty value makes saveLogs start a fresh buffer.
        SpUtils.getInstance().encode("localCacheKeys", "");
    }

    /*
    本地缓存 objkey并埋点，如果埋点成功 会清理缓存
     */
    private synchronized String[] saveLogs(String key) {

        // Buffer format is "key:millis;key:millis". The method is synchronized, so two callers
        // can't both read the old value and lose one append.
        String local = SpUtils.getInstance().decodeString("localCacheKeys");
        if (TextUtils.isEmpty(local)) {//本地为空
            local = key + ":" + System.currentTimeMillis();
        } else {//存在本地缓存
            local = local + ";" + key + ":" + System.currentTimeMillis();
        }
        SpUtils.getInstance().encode("localCacheKeys", local);
        // Returns every buffered entry, including the one just added.
        return local.split(";");
    }

    public void uploadActions(String[] result) {
        try {
            // While a chain runs, the passed entries are left in the buffer for a later send.
            // Otherwise the buffer is emptied first, so keys recorded during the requests start a
            // new buffer and go out with a later send.
            if (isUploading) {
                return;
            }
            //开始上传清除上传缓存，防止被覆盖
            cleanLogs();
            isUploading = true;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < result.length; i++) {
                // Keeps the text before the first colon and drops the timestamp.
                list.add(result[i].split(":")[0]);
            }
            // isUploading is cleared here only after the last batch succeeds; a failure clears it
            // in onError.
            uploadLogs(list, new LogListener() {
                @Override
                public void onSuccess() {
                    isUploading = false;
                }
            });
            LogUtils.showLogE("FileManager", "objKeys：" + list);
        } catch (Exception e) {
            LogUtils.showLogE("FileManager", "文件上传埋点异常");
        }
    }

    private void uploadLogs(List<String> list, LogListener callBack) {
        // At most 50 keys go in each request, and the rest go in the next call. Example: 120 keys
        // are sent as 50, 50, then 20.
        List<String> subList = null;
        //数据切换
        if (list.size() > 50) {
            subList = list.subList(50, list.size());
            list = list.subList(0, 50);
        }

        // An effectively final copy, so the observer can capture it.
        List<String> finalSubList = subList;
        if (list != null && !list.isEmpty()) {
            // The request runs on the io scheduler, and its callbacks arrive on the main thread.
            ApiRetrofit.getInstance().stat(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultBean config) {
                            LogUtils.showLogE("FileManager", "文件上传埋点成功");
                            //递归上传
                            if (finalSubList != null && finalSubList.size() > 0) {
                                // The next batch starts only after this one succeeds, so batches
                                // run one at a time.
                                uploadLogs(finalSubList, callBack);
                            } else {
                                callBack.onSuccess();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed batch ends the chain and clears isUploading, so the next
                            // statAction can send again.
                            LogUtils.showLogE("FileManager", "文件上传埋点失败");
                            isUploading = false;
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Empty input still reports success, so isUploading is cleared.
            callBack.onSuccess();
        }
    }


    /**
     * 获取文件返回的objKey
     *
     * @param objKey              文件路径
     * @param ttSec               文件有效期
     * @param imgStyle            图片风格，空不添加
     * @param isWaterImage        是否添加水印
     * @param isGetVideoThumbnail 是否是获取视频首帧
     * @return 返回文件资源地址
     */
    private String getFileUrl(String objKey, long ttSec, String imgStyle, boolean isWaterImage, boolean isGetVideoThumbnail) {
        String url;
        // A null or empty key returns "" before any config is touched. Below, getLocalReadConfig
        // restores configs from storage when no fetch has filled the maps yet.
        if (TextUtils.isEmpty(objKey)) {
            return "";
        }
        //获取本地配置
        getLocalReadConfig();
        if (objKey.startsWith("http://") || objKey.startsWith("https://")) {
            // An already signed link is returned unchanged; url only holds a log message.
            if (isFullUrl(objKey)) {
                url = "完整路径返回";
            } else {
                try {
                    URL obj = new URL(objKey);
                    String domain = obj.getAuthority();
                    // A full URL matches a read config by its host (the authority, which includes
                    // any port).
                    OssConfig ossConfig = mDomainConfigs.get(domain);
                    if (ossConfig != null) {
                        if ("cdn".equals(ossConfig.getDomainType())) {
                            //CDN
                            LogUtils.showLogE("FileManager", "cdn 场景1");
                            // CDN domains are signed locally with an auth_key; other domains get a
                            // token-signed link from OssUploadUtil.
                            return getCdnUrl(objKey);
                        } else {
                            //fullurl
                            String path = obj.getPath();
                            //防止域名有/拼接
                            if (path.startsWith("/")) {
                                // Object keys have no leading slash, so the path "/a/b.jpg"
                                // becomes "a/b.jpg".
                                path = path.replaceFirst("/", "");
                            }
                            LogUtils.showLogE("FileManager", "fullurl 场景1");
                            return getNormalFullUrl(ossConfig, path, ttSec, imgStyle, isWaterImage, isGetVideoThumbnail);
                        }
                    }
                } catch (Exception ignored) {

                }
                // For an unknown host or a malformed URL, the input is returned unchanged.
                url = "原url 返回场景";
            }
        } else {
            // Example: "photos/2021/a.jpg" gives the bucket name "photos", which is looked up
            // among the read configs.
            String bucketName = getBucketNameWithObjkey(objKey);
            OssConfig readConfig = mOssReadConfigs.get(bucketName);
            if (readConfig != null) {
                if ("cdn".equals(readConfig.getDomainType())) {
                    //CDN
                    String objUrl = readConfig.getProtocolType() + "://" + readConfig.getDomain() + "/" + objKey;
                    LogUtils.showLogE("FileManager", "cdn 场景2");
                    return getCdnUrl(objUrl);
                } else {
                    //fullurl
                    LogUtils.showLogE("FileManager", "fullurl 场景2");
                    return getNormalFullUrl(readConfig, objKey, ttSec, imgStyle, isWaterImage, isGetVideoThumbnail);
                }
            }

            // The second lookup treats the first segment as a host, for URLs given without a
            // scheme, such as "host/a.jpg".
            OssConfig domainConfig = mDomainConfigs.get(bucketName);
            if (domainConfig != null) {
                if (isFullUrl(objKey)) {
                    LogUtils.showLogE("FileManager", "完整路径 缺少协议返回");
                    // Input that is signed but has no scheme only gets the configured protocol
                    // added.
                    return domainConfig.getProtocolType() + "://" + objKey;
                } else {
                    if ("cdn".equals(domainConfig.getDomainType())) {
                        //CDN
                        String objUrl = domainConfig.getProtocolType() + "://" + objKey;
                        LogUtils.showLogE("FileManager", "cdn 场景3");
                        return getCdnUrl(objUrl);

                    } else {
                        //fullurl
                        String key = objKey.replace(bucketName, "").replaceFirst("/", "");
                        LogUtils.showLogE("FileManager", "fullurl 场景3");
                        return getNormalFullUrl(domainConfig, key, ttSec, imgStyle, isWaterImage, isGetVideoThumbnail);
                    }
                }
            }
            url = "原url 返回场景";
        }
        LogUtils.showLogE("FileManager", url);
        // Any input that matched no config is returned as given.
        return objKey;
    }

    /**
     * Returns the text before the first "/". A key without "/" gives "".
     */
    private String getBucketNameWithObjkey(String objKey) {
        if (TextUtils.isEmpty(objKey) || objKey.indexOf("/") < 0) {
            return "";
        }
        return objKey.substring(0, objKey.indexOf("/"));
    }

    /**
     * 获取文件返回的objKey
     *
     * @param ossConfig           读取配置
     * @param objKey              文件路径
     * @param ttSec               文件有效期
     * @param imgStyle            图片风格，空不添加
     * @param isWaterImage        是否添加水印
     * @param isGetVideoThumbnail 是否是获取视频首帧
     * @return 返回文件资源地址
     */
    private String getNormalFullUrl(OssConfig ossConfig, String objKey, long ttSec, String imgStyle, boolean isWaterImage, boolean isGetVideoThumbnail) {
        LogUtils.showLogE("FileManager", "getFileFullUrl:" + objKey);
        // Every signing request, cached or not, records the key for stat reporting.
        statAction(objKey);
        String fullUrl;
        String bucketName = ossConfig.getBucketName();
        LogUtils.showLogE("FileManager", "getFileFullUrl-------> objkey: " + objKey + " bucketName: " + bucketName + " " + imgStyle);
        //获取文件配置缓存
        String cacheKey = objKey + isGetVideoThumbnail + isWaterImage + imgStyle;
        // Style and both flags are part of the cache key, so the thumbnail, the watermarked and
        // the plain link for one object are cached separately.
        fullUrl = getLocalUrl(cacheKey);
        if (TextUtils.isEmpty(fullUrl)) {
            // A lifetime of zero also falls back to DEFAULT_TIME.
            if (ttSec <= 0) {//值小于0 直接使用默认时间
                ttSec = DEFAULT_TIME;
            }
            long minTtl = 0L;
            //判断请求的链接有效期是否小于配置有效期
            long expirationTime = System.currentTimeMillis() + ttSec * 1000;
            // The link may not outlive the read token. Example: ttSec 14400 with the token
            // expiring in 1800 s gives minTtl 1800; ttSec 3600 with 7200 s left stays 3600.
            if (expirationTime < ossConfig.getExpirationLong()) {
                minTtl = ttSec;
            } else {//如果链接有效期超过令牌时间 就使用令牌有效期
                minTtl = (ossConfig.getExpirationLong() - System.currentTimeMillis()) / 1000;
            }
            LogUtils.showLogE("FileManager", "系统时间:" + System.currentTimeMillis() + "令牌到期时间：" + ossConfig.getExpirationLong() + "链接缓存时间: " + minTtl);
            //长时间未获取配置 不作处理
            if (minTtl <= 0) {
                // The token has already expired: fullUrl stays "" and is returned, and the refresh
                // check below requests a new config.
                LogUtils.showLogE("FileManager", "长时间未获取配置 令牌失效，url不可用，请重新刷新页面");
            } else {
                //更新配置
                ossReadUtil.initOssInfo(mContext, ossConfig.getDomain(), ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret(), ossConfig.getSecurityToken());
                // ossReadUtil was just given this config's credentials, because configs for
                // different buckets share the one helper.
                String style = imgStyle;
                //视频截图不处理样式
                if (!isGetVideoThumbnail) {
                    style = switchStyle(ossConfig, imgStyle, isWaterImage);
                }
                // Signed with minTtl, not the requested lifetime.
                fullUrl = ossReadUtil.getConstrainedUrl(bucketName, objKey, minTtl, style);
                //最长缓存时间一个小时 无论再长的有效期
                if (minTtl > 60 * 60) {
                    // Example: a link valid for 14400 s is reused from cache for 3600 s, and
                    // getLocalUrl drops it 10 s before that.
                    minTtl = 60 * 60;
                }
                //缓存链接
                SpUtils.getInstance().encode(cacheKey, fullUrl + ";" + (System.currentTimeMillis() + (minTtl * 1000)));
            }
        }
        //令牌即将失效需要刷新配置
        if (System.currentTimeMillis() > ossConfig.getExpirationLong() - 5 * 60 * 1000) {//小于5分钟自动刷新配置
            // Within 5 minutes of token expiry a refetch starts, and getOssReadConfig ignores the
            // request if one is already running. The link just built is then removed from the
            // cache, so the next call signs with the new token.
            getOssReadConfig(new InitOssListener() {
                @Override
                public void onFinish(boolean success) {

                }
            });
            //删除本次缓存
            SpUtils.getInstance().removeKey(cacheKey);
        }
        LogUtils.showLogD("FileManager", "getFileFullUrl-------> fullUrl: " + fullUrl);
        // A link on this host is reported through reportError, once per bucket.
        if (fullUrl.contains("oss-cn-hangzhou.aliyuncs.com")) {
            reportError(bucketName, objKey, fullUrl);
        }
        return fullUrl;
    }

    /*
    上报错误链接
     */
    private void reportError(String bucketName, String objKey, String fullUrl) {
        // A persisted flag for each bucket name limits the report to one per bucket until the
        // store is wiped.
        if (!SpUtils.getInstance().decodeBoolean("error_report" + bucketName)) {//上传过替换地址 没必要重复上传
            LogUtils.showLogD("FileManager", "上报错误链接: ");
            SpUtils.getInstance().encode("error_report" + bucketName, true);
            // The result and any error are ignored; the flag is already set, so a failed report is
            // not sent again.
            ApiRetrofit.getInstance().errorDomainLog(objKey, fullUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultBean config) {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    private String switchStyle(OssConfig ossConfig, String imgStyle, boolean isWaterImage) {
        String style = "";
        if (ossConfig != null) {
            List<Integer> functions = ossConfig.getFunctions();
            // Without a functions list no style is applied, not even the watermark.
            if (functions == null) {
                return style;
            }
            if (!TextUtils.isEmpty(imgStyle)) {
                // The style is split into "/" segments shaped like "type,param,...", and each
                // segment is kept or dropped on its own.
                String[] split = imgStyle.split("/");
                StringBuffer sb = new StringBuffer();
                for (String value : split) {
                    String[] child = value.split(",");
                    String styleType = child[0];
                    if (!TextUtils.isEmpty(styleType)) {
                        // A segment is kept only if its type maps to an OssTypeEnum whose value is
                        // in functions. Example: for types A and B with only A allowed,
                        // "A,w_1/B,p" gives "image/A,w_1".
                        OssTypeEnum ossTypeEnum = OssTypeEnum.getOssType(styleType);
                        //在权限内
                        if (ossTypeEnum != null && functions.contains(ossTypeEnum.getValue())) {
                            //替换水印
                            if (ossTypeEnum == OssTypeEnum.WATERMARK && !TextUtils.isEmpty(ossConfig.getWatermark())) {
                                // An allowed watermark segment has its image_ parameter replaced
                                // with the config's watermark.
                                sb.append(changeWaterImage(child, ossConfig.getWatermark())).append("/");
                            } else {
                                sb.append(value).append("/");
                            }
                        }
                    }
                }
                // Drops the trailing slash and adds the "image/" prefix; if no segment was kept,
                // the style stays empty.
                if (sb.length() > 0) {
                    style = "image/" + sb.substring(0, sb.length() - 1);
                }
            }
            // Appends the config's watermark with fixed g_se, x_10 and y_10 parameters only when
            // it was asked for, is configured and allowed, and the style doesn't already name a
            // watermark.
            if (isWaterImage && !TextUtils.isEmpty(ossConfig.getWatermark()) && functions.contains(OssTypeEnum.WATERMARK.getValue()) && !style.contains("watermark")) {
                if (style.length() > 0) {
                    style = style + "/" + "watermark,image_" + ossConfig.getWatermark() + ",g_se,x_10,y_10";
                } else {
                    style = "image/" + "watermark,image_" + ossConfig.getWatermark() + ",g_se,x_10,y_10";
                }
            }
        }
        return style;
    }

    /**
     * Rebuilds one comma-separated segment, replacing each image_ parameter with image_ plus the
     * watermark. Example: ["watermark","image_a","g_se"] with watermark w gives
     * "watermark,image_w,g_se".
     */
    private String changeWaterImage(String[] imgStyle, String watermark) {
        StringBuffer sb = new StringBuffer();
        for (String value : imgStyle) {
            if (value.startsWith("image_")) {
                sb.append("image_").append(watermark);
            } else {
                sb.append(value);
            }
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }


    /**
     * Reads a cached "value;expiryMillis" entry and returns the value while more than 10 s remain;
     * otherwise it removes the entry and returns "". Example: an entry expiring at 100000 is
     * served up to 89999.
     */
    public String getLocalUrl(String key) {
        String localValue = SpUtils.getInstance().decodeString(key);
        if (!TextUtils.isEmpty(localValue)) {
            String[] values = localValue.split(";");
            long expireTime = Long.parseLong(values[1]);
            if (System.currentTimeMillis() + 10000 < expireTime) {
                LogUtils.showLogE("FileManager", "getLocalUrl-------> 缓存中拿到了值: " + localValue);
                return values[0];
            } else {
                SpUtils.getInstance().removeKey(key);
            }
        }
        return "";
    }

    /**
     * Fetches read configs, indexes each one by domain and by bucket name, and persists the list
     * as JSON under READ_CONFIG_KEY for getLocalReadConfig. A call made while a fetch is running
     * returns at once, and its callback is not invoked.
     */
    private void getOssReadConfig(InitOssListener callback) {
        if (doConfig) {
            return;
        }
        doConfig = true;
        ApiRetrofit.getInstance().getReadConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<FileConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<FileConfig> config) {
                        LogUtils.LogE("FileManager", "init: " + config.getData());
                        if (config.getCode() == 0) {
                            Gson gson = new Gson();
                            if (config.getData() != null) {
                                if (config.getData().getCloudStorageConfigList() != null) {
                                    // Entries are added to the maps rather than replacing them, so
                                    // configs from earlier fetches stay unless a new one has the
                                    // same domain or bucket.
                                    SpUtils.getInstance().encode(READ_CONFIG_KEY, gson.toJson(config.getData().getCloudStorageConfigList()));
                                    for (OssConfig ossConfig : config.getData().getCloudStorageConfigList()) {
                                        mDomainConfigs.put(ossConfig.getDomain(), ossConfig);
                                        mOssReadConfigs.put(ossConfig.getBucketName(), ossConfig);
                                    }
                                }

                                if (callback != null) {
                                    callback.onFinish(true);
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFinish(false);
                            }
                        }
                        // The flag is reset after the result is handled, so the next expiry check
                        // can fetch again.
                        doConfig = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LogE("FileManager", "init: " + e.getMessage());
                        if (callback != null) {
                            callback.onFinish(false);
                        }
                        doConfig = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Restores both maps from the persisted JSON only when the bucket map is empty, so a config
     * fetched in this process is never replaced by the stored copy.
     */
    private void getLocalReadConfig() {
        if (!mOssReadConfigs.isEmpty()) {
            return;
        }
        String localConfig = SpUtils.getInstance().decodeString(READ_CONFIG_KEY);
        if (!TextUtils.isEmpty(localConfig)) {
            Gson localGson = new Gson();
            List<OssConfig> configs = localGson.fromJson(localConfig, new TypeToken<ArrayList<OssConfig>>() {
            }.getType());
            for (OssConfig config : configs) {
                mOssReadConfigs.put(config.getBucketName(), config);
                mDomainConfigs.put(config.getDomain(), config);
            }
        }
    }

    private void getOssWriteConfig(InitOssListener callBack) {
        // Same single-flight rule as the read config. A caller arriving during a fetch is called
        // back when that fetch ends.
        if (callBack != null) {
            mWriteConfigListeners.add(callBack);
        }
        if (doWriteConfig) {
            return;
        }
        doWriteConfig = true;
        ApiRetrofit.getInstance().getWriteConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<FileConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<FileConfig> config) {
                        LogUtils.LogE("FileManager", "init: " + config.getData());
                        if (config.getCode() == 0) {
                            Gson gson = new Gson();
                            if (config.getData() != null) {
                                // The validate flag is stored even when the config list is empty;
                                // startUpload reads it to decide whether a file with no matching
                                // rule is blocked.
                                SpUtils.getInstance().encode(VALIDATE_FLAG, config.getData().getValidateFlag());
                                List<OssConfig> list = config.getData().getCloudStorageConfigList();
                                if (list != null && !list.isEmpty()) {
                                    // Only the first config in the list is used for writes.
                                    mOsWriteConfig = list.get(0);
                                    SpUtils.getInstance().encode(WRITE_CONFIG_KEY, gson.toJson(mOsWriteConfig));
                                }
                                if (config.getData().getAllowFileRuleList() != null) {
                                    allowFileRuleList = config.getData().getAllowFileRuleList();
                                    SpUtils.getInstance().encode(RULE_CONFIG, gson.toJson(config.getData().getAllowFileRuleList()));
                                }
                                // Success is reported even when the list was empty; uploadFile
                                // then finds mOsWriteConfig null and fails with -7.
                                notifyWriteConfig(true);
                            }
                        } else {
                            notifyWriteConfig(false);
                        }
                        doWriteConfig = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LogE("FileManager", "init: " + e.getMessage());
                        notifyWriteConfig(false);
                        doWriteConfig = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Copies and clears the queue before calling out, so each waiting callback is called once per
     * fetch and a listener that adds to the queue does not disturb the loop.
     */
    private void notifyWriteConfig(boolean success) {
        List<InitOssListener> listeners = new ArrayList<>(mWriteConfigListeners);
        mWriteConfigListeners.clear();
        for (InitOssListener listener : listeners) {
            listener.onFinish(success);
        }
    }

    /**
     * Loads the persisted write config only when none is held. The stored copy may already be
     * expired, which uploadFile checks next.
     */
    private void getLocalWriteConfig() {
        if (mOsWriteConfig != null) {
            return;
        }
        String localConfig = SpUtils.getInstance().decodeString(WRITE_CONFIG_KEY);
        if (!TextUtils.isEmpty(localConfig)) {
            Gson gson = new Gson();
            mOsWriteConfig = gson.fromJson(localConfig, OssConfig.class);
        }
    }

    /*
    获取文件在oss上的存储路径
    */
    public String getOssSavePath(String fullFilePath) {
        // Returns "" when no write config is held; this method does not load the stored one.
        if (mOsWriteConfig == null || TextUtils.isEmpty(fullFilePath)) {
            return "";
        }
        // The key is built from the current date, the product and vest ids, the user token and the
        // write bucket, with 1 as the last argument.
        return OssUploadUtil.getAppTempObjKey(new Date(), fullFilePath, ConfigUtils.getProductId(), ConfigUtils.getVestId(), ConfigUtils.getUserToken(), mOsWriteConfig.getBucketName(), 1);
    }

    /*
    校验并上传文件 sceneCode 不能为空
     */
    public void uploadAndCheckFile(String filePath, String sceneCode, UploadCallBack callBack) {
        // callBack must be non-null here, because onFail is called without a check.
        if (TextUtils.isEmpty(sceneCode)) {
            callBack.onFail(-11, "sceneCode不能为空");
            return;
        }
        uploadFile(filePath, 1, sceneCode, callBack);
    }

    /*
    上传文件
     */
    public void uploadFile(String filePath, UploadCallBack callBack) {
        // Passes an empty scene code and ACL 1.
        uploadFile(filePath, 1, "", callBack);
    }


    /*
    上传文件,参数ObsAcl为读写权限
    */
    private void uploadFile(String filePath, int obsAcl, String sceneCode, UploadCallBack callBack) {
        //获取本地写入配置
        getLocalWriteConfig();

        //如果当前时间超过过期时间或者即将过期10秒，就重新获取配置
        if (mOsWriteConfig == null || mOsWriteConfig.getExpirationLong() < System.currentTimeMillis() + MAX_INTERVAL) {
            LogUtils.showLogE("FileManager", "uploadFile: 时间戳即将过期 重新拉取配置 ");
            getOssWriteConfig(new InitOssListener() {
                @Override
                public void onFinish(boolean success) {
                    LogUtils.showLogE("FileManager", "uploadFile: 拉取配置结果 " + success);
                    if (success) {
                        // A successful fetch can still leave no write config if the server sent an
                        // empty list.
                        if (mOsWriteConfig == null) {
                            if (callBack != null) {
                                callBack.onFail(-7, "未获取到写入配置");
                            }
                        } else {
                            LogUtils.showLogE("FileManager", "开始上传");
                            startUpload(filePath, obsAcl, sceneCode, callBack);
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFail(-7, "获取配置失败");
                        }
                    }

                }
            });
            // The upload continues asynchronously from the callback above.
            return;
        }
        LogUtils.showLogE("FileManager", "开始上传");
        startUpload(filePath, obsAcl, sceneCode, callBack);
    }


    /**
     * Picks the allow rule for the file's suffix. When the stored validate flag is on, a file with
     * no rule fails with -8 before any network call; with the flag off, the upload goes ahead and
     * a null rule is passed on. mOsWriteConfig is non-null here, because uploadFile calls this
     * only after checking it.
     */
    private void startUpload(String filePath, int obsAcl, String sceneCode, UploadCallBack callBack) {
        //文件校验
        String fileSuffix = FileUtils.getFileSuffix(filePath);
        AllowFileRule rule = getRuleConfig(fileSuffix);
        //开始上传中如果出现不符合规范，直接错误提示，不调用上传接口
        boolean flag = SpUtils.getInstance().decodeBoolean(VALIDATE_FLAG);
        if (flag && rule == null) {
            callBack.onFail(-8, "文件上传规则异常");
        } else {
            // Uploads use the config's endpoint, not the domain used for reading.
            ossWriteUtil.initOssInfo(mContext, mOsWriteConfig.getEndpoint(), mOsWriteConfig.getAccessKeyId(), mOsWriteConfig.getAccessKeySecret(), mOsWriteConfig.getSecurityToken());
            ossWriteUtil.upLoadFile(mOsWriteConfig, filePath, obsAcl, rule, sceneCode, callBack);
        }
    }


    /**
     * Returns the first rule that lists the suffix; failing that, the last rule with file type 9
     * in the list; otherwise null. Example: for rules [type 9 rule X, rule listing "jpg"], suffix
     * "jpg" returns the second rule and "zip" returns X.
     */
    private AllowFileRule getRuleConfig(String suffix) {
        if (allowFileRuleList == null || allowFileRuleList.isEmpty()) {
            String localRule = SpUtils.getInstance().decodeString(RULE_CONFIG);
            if (!TextUtils.isEmpty(localRule)) {
                Gson gson = new Gson();
                allowFileRuleList = gson.fromJson(localRule, new TypeToken<ArrayList<AllowFileRule>>() {
                }.getType());
            }
        }
        AllowFileRule allow = null;
        for (AllowFileRule fileRule : allowFileRuleList) {
            // The match is exact, through List.contains on the suffix as FileUtils returns it.
            if (fileRule.getSuffixList().contains(suffix)) {
                return fileRule;
            }
            if (fileRule.getFileType() == 9) {
                allow = fileRule;
            }
        }
        return allow;
    }

    /*
   批量上传文件
   */
    public void uploadMultiFile(List<String> filePaths, int obsAcl, MultiUploadCallBack callBack) {
        uploadMultiFile(filePaths, obsAcl, "", callBack);
    }

    /*
    校验并上传文件 sceencode 不能为空
     */
    public void uploadMultiFileAndCheck(List<String> filePaths, int obsAcl, String sceenCode, MultiUploadCallBack callBack) {
        // callBack must be non-null here, because onFail is called without a check.
        if (TextUtils.isEmpty(sceenCode)) {
            callBack.onFail(-11, "sceneCode不能为空");
        } else {
            uploadMultiFile(filePaths, obsAcl, sceenCode, callBack);
        }
    }

    /*
  上传文件
  */
    private void uploadMultiFile(List<String> filePaths, int obsAcl, String sceneCode, MultiUploadCallBack callBack) {
        //获取本地写入配置
        getLocalWriteConfig();
        // Null or empty input fails with -9 and clears isMultiUploading.
        if (filePaths == null || filePaths.isEmpty()) {
            isMultiUploading = false;
            if (callBack != null) {
                callBack.onFail(-9, "上传资源路径不能为空");
            }
            return;
        }
        // Only one batch runs at a time; a second call while one is running returns without
        // invoking its callback.
        if (isMultiUploading) {
            return;
        }
        isMultiUploading = true;
        // Works on a copy, so recursionUpload drains temp and not the caller's list.
        List<String> temp = new ArrayList<>();
        temp.addAll(filePaths);
        List<UploadData> successData = new ArrayList<>();
        List<Integer> failData = new ArrayList<>();
        //开始循环上传文件
        recursionUpload(temp, obsAcl, temp.size(), successData, failData, sceneCode, callBack);
    }

    /**
     * Uploads files one after another: each upload's callback starts the next one, and an empty
     * queue reports all results and ends the batch. A failed file does not stop the batch.
     */
    private void recursionUpload(final List<String> temp, final int obsAcl, final int allSize, final List<UploadData> successData, final List<Integer> failData, final String sceenCode, final MultiUploadCallBack callBack) {
        if (temp.size() == 0) {
            isMultiUploading = false;
            if (callBack != null) {
                callBack.onResult(successData, failData);
            }
            return;
        }
        // The path is removed before uploading, so temp.size() in the callbacks already excludes
        // this file.
        String path = temp.remove(0);
        uploadFile(path, obsAcl, sceenCode, new UploadCallBack() {
            @Override
            public void onSuccess(String objKey, String url, long size, long sourceSize) {
                // Example: with 3 files, the first finishes with 2 still queued, so current is 1
                // and the stored index is 0, its position in filePaths.
                int current = allSize - temp.size();
                //成功上传记录
                successData.add(new UploadData(current - 1, objKey, url, size, sourceSize));
                if (callBack != null) {
                    callBack.uploadProgress(current, allSize);
                }
                //成功后递归传运行下一次
                recursionUpload(temp, obsAcl, allSize, successData, failData, sceenCode, callBack);
            }

            @Override
            public void onFail(int code, String message) {
                int current = allSize - temp.size();
                //失败记录为失败
                failData.add(current - 1);
                if (callBack != null) {
                    callBack.uploadProgress(current, allSize);
                }
                //失败递归继续执行
                recursionUpload(temp, obsAcl, allSize, successData, failData, sceenCode, callBack);

            }

            @Override
            public void uploadProgress(long uploadProgress, long totalSize) {
                //ignore
            }
        });
    }


    /**
     * 功能描述:根据路径获取读写权限
     *
     * @param path 文件路径
     */
    public static int parseAcl(String path) {
        // Paths without the VERSION_FLAG segment default to 1. Otherwise the eighth "/"-separated
        // segment is parsed as the ACL, so the path must have at least eight segments with a
        // number there; a leading "/" counts as an empty first segment.
        if (!path.contains("/" + VERSION_FLAG + "/")) {
            return 1;
        } else {
            return Integer.parseInt(path.split("/")[7]);
        }
    }

}
