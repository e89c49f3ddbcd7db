/*
 * One storage bucket's settings as parsed inside FileConfig: temporary credentials and their
 * expiry, the bucket, endpoint, domain and protocol for building addresses, the signing keys, the
 * watermark and the enabled image functions. Nothing here sets the fields, so they hold whatever
 * the parsed data held.
 */
package com.common.file.entity;

import java.util.List;

/**
 * 一个存储桶的配置：域名（cdn 或 oss）、临时令牌及其到期时间、签名密钥、图片处理功能
 */
public class OssConfig {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private long expirationLong;
    private String bucketName;
    private String endpoint;
    private String domain;
    private String domainType;
    private String protocolType;
    private String amKey;
    private String pmKey;
    private long urlEffectiveSecond;
    private String watermark;
    /**
     * Each entry is an OssTypeEnum value; for example, 1 is RESIZE and 3 is WATERMARK.
     */
    private List<Integer> functions;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpirationLong() {
        return expirationLong;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getDomain() {
        return domain;
    }

    public String getDomainType() {
        return domainType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getAmKey() {
        return amKey;
    }

    public String getPmKey() {
        return pmKey;
    }

    public long getUrlEffectiveSecond() {
        return urlEffectiveSecond;
    }

    public String getWatermark() {
        return watermark;
    }

    public List<Integer> getFunctions() {
        return functions;
    }
}
