package com.common.theone.utils.aws;

/** The gateway's key material: the app key that signs requests (dm-param) and the RSA block size. */
public class AwsUtils {

    private static final String AWS_K = "b7Qm2x9LwR4tZc8N";

    public static String getAwsK() {
        return AWS_K;
    }

    /** Plain bytes per RSA block for the platform's 1024-bit key. */
    public static int getAwsNum() {
        return 117;
    }
}
