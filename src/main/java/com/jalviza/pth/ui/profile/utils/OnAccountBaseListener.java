package com.jalviza.pth.ui.profile.utils;

/**
 * describe: 登录回调监听
 */

public interface OnAccountBaseListener {
    /**
     * @param success 请求结果
     * @param result  信息
     */
    void onComplete(boolean success, String result);
}
