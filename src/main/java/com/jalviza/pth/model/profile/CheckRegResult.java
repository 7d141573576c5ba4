package com.jalviza.pth.model.profile;

/**
 * 检查手机号是否注册：50001 已注册（pwd 表示已设密码），40002 未注册
 */
public class CheckRegResult {
    private int errorCode;
    private String errorMsg;
    private boolean pwd;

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

    public boolean isPwd() {
        return pwd;
    }

    public void setPwd(boolean pwd) {
        this.pwd = pwd;
    }
}
