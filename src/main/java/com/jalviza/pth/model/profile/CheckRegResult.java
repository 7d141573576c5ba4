package com.jalviza.pth.model.profile;

/**
 * 检查手机号是否注册：50001 已注册（pwd 表示已设密码），40002 未注册
 */
public class CheckRegResult extends BaseResult {

    /**
     * Defaults to false, so an absent field reads as no password set.
     */
    private boolean pwd;

    public boolean isPwd() {
        return pwd;
    }
}
