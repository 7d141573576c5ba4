package com.jalviza.pth.ui.profile.utils;

import com.jalviza.pth.model.profile.UserEntity;

/**
 * describe: 登录回调监听
 */

public interface OnLoginListener {
    /**
     * @param success 请求结果
     * @param result  信息：error message / user name
     * @param errorCode  错误码
     */
    void onComplete(boolean success, String result, UserEntity userEntity,int errorCode);
}
