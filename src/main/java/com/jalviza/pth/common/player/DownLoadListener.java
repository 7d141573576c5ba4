/*
 * Callbacks a download reports: start, progress percent, error message, completion.
 */
package com.jalviza.pth.common.player;

public interface DownLoadListener {
    void start();
    void onProgress(int progress);
    void onError(String msge);
    void complete();
}
