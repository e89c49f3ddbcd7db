package com.torrivio.sdk.net.entity;

/**
 * Per network, the SDK error codes after which a request may be retried.
 */
public class AdRetryConfigBean {
    private Configs configs;

    public Configs getConfigs() {
        return configs;
    }

    public static class Configs {
        private String csj_retry_codes;
        private String gdt_retry_codes;
        private String kw_retry_codes;

        public String getCsj_retry_codes() {
            return csj_retry_codes;
        }

        public String getGdt_retry_codes() {
            return gdt_retry_codes;
        }

        public String getKw_retry_codes() {
            return kw_retry_codes;
        }
    }
}
