package com.jalviza.pth.model.profile;

/**
 * 接口通用返回：errorCode 0 为成功
 */
public class BaseResult {

    /**
     * errorCode defaults to 0, so a reply without that field reads as success.
     */
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
