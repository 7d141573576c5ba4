package com.jalviza.pth.common.network.response;

/**
 * The envelope of every API answer: errorCode 0 is success, data holds the payload.
 */
public class Response<T> {

    private int errorCode;
    private String errorMsg;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
