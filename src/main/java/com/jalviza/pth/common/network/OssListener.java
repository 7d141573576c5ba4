/*
 * Reports one OSS object transfer by key: byte progress, success with URL, or OSSException
 * failure.
 */
package com.jalviza.pth.common.network;

import com.aliyun.mbaas.oss.model.OSSException;

public interface OssListener {
    void onSuccess(String objectKey, String url);
    void onProgress(String objectKey, int byteCount, int totalSize);
    void onFailure(String objectKey, OSSException e);
}
