package com.jalviza.pth.common.player;

import android.media.MediaPlayer;

/**
 * Playback callbacks of Mp3Player, SingleMp3Player and Mp4Player. onCompletion comes from
 * MediaPlayer itself, so the listener can be handed to setOnCompletionListener as it is.
 */
public interface PlayMp3Listener extends MediaPlayer.OnCompletionListener {
    /** 开始下载 */
    void startDown();

    /** 下载完成 */
    void downComplete();

    /** 开始播放 */
    void start();

    /** 播放进度 0-100 */
    void progress(int progress);

    /** 当前时间和总时长，格式 mm:ss */
    void showTime(String showTime, String totalTime);

    void error(String error);
}
