package com.ixmebex.validate;

/**
 * Holds the app's certify callback, which takes over closing the app when play time is over.
 */
public class CertifyFactory {
    private static final CertifyFactory INSTANCE = new CertifyFactory();
    private CertifyCallBack certifyCallBack;

    public static CertifyFactory getInstance() {
        return INSTANCE;
    }

    public CertifyCallBack getCertifyCallBack() {
        return certifyCallBack;
    }

    public void setCertifyCallBack(CertifyCallBack callBack) {
        certifyCallBack = callBack;
    }

    public interface CertifyCallBack {
        void onAppClose();
    }
}
