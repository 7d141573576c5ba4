package com.jalviza.pth.model.profile;

/**
 * 注册返回，data 为用户信息
 */
public class RegisterResult {
    private int errorCode;
    private String errorMsg;
    private UserEntity data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public UserEntity getData() {
        return data;
    }

    public void setData(UserEntity data) {
        this.data = data;
    }
}
