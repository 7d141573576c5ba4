package com.jalviza.pth.model.profile;

/**
 * 登录返回，data 为用户信息
 */
public class LoginResult extends BaseResult {

    /**
     * Defaults to null; check it before reading user fields.
     */
    private UserEntity data;

    public UserEntity getData() {
        return data;
    }
}
