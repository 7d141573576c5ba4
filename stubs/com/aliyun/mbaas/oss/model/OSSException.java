// Stand-in for the old Aliyun OSS Android SDK (not served): a failed upload, wrapping its cause.
package com.aliyun.mbaas.oss.model;

public class OSSException extends Exception {
    private final Throwable exception;

    public OSSException(String message, Throwable exception) {
        super(message, exception);
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }
}
