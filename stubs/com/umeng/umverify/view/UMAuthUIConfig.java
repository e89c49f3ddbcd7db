package com.umeng.umverify.view;

/** Stand-in for Umeng verify, one-key login (com.umeng.umsdk:uverify, not served): no carrier gateway here, so getting a token fails. */
public class UMAuthUIConfig {
    private String sloganText;

    public static class Builder {
        private final UMAuthUIConfig config = new UMAuthUIConfig();

        public Builder setSloganText(String sloganText) {
            config.sloganText = sloganText;
            return this;
        }

        public UMAuthUIConfig create() {
            return config;
        }
    }
}
