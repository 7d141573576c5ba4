package com.jalviza.pth.common.player;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One shared player for short raw sounds (sample syllables), so starting a clip always ends the
 * previous one.
 */
public class SingleMp3Player {
    private static SingleMp3Player instance;

    private Context context;
    private MediaPlayer mediaPlayer;

    private SingleMp3Player(Context context) {
        this.context = context;
    }

    public static synchronized SingleMp3Player getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new SingleMp3Player(app != null ? app : context);
        }
        return instance;
    }

    /**
     * Plays a raw resource from the start. start() is reported once playback runs; a missing or
     * unreadable resource is reported through error().
     */
    public void playNativeFile(int rawId, PlayMp3Listener listener) {
        stop();
        try {
            mediaPlayer = MediaPlayer.create(context, rawId);
            if (mediaPlayer == null) {
                if (listener != null) {
                    listener.error("无法播放音频");
                }
                return;
            }
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.start();
            if (listener != null) {
                listener.start();
            }
        } catch (Exception e) {
            stop();
            if (listener != null) {
                listener.error(e.getMessage());
            }
        }
    }

    /**
     * Stops the sound but keeps the player; the next playNativeFile replaces it.
     */
    public void stopButNotRelease() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
