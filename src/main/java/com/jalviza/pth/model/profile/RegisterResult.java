package com.jalviza.pth.model.profile;

/**
 * 注册返回，data 为用户信息（与登录返回同形）
 */
public class RegisterResult extends LoginResult {
}
