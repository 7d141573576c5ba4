package com.jalviza.pth.common.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.jalviza.pth.common.network.NetWorkManager;

/**
 * Plays the teaching video of one initial/final/tone in the given VideoView, streamed from the
 * material host (sent to the configured server).
 */
public class Mp4Player {
    private static final String VIDEO_URL = "http://media.example/testMaterials_new/";

    /**
     * number is the unit's number (VowelEntity.getNumber()); the file is number + ".mp4".
     */
    public void startVideoPlay(String number, final VideoView videoView, final PlayMp3Listener listener) {
        String url = NetWorkManager.rewrite(VIDEO_URL + number + ".mp4");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                if (listener != null) {
                    listener.start();
                }
            }
        });
        videoView.setOnCompletionListener(listener);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.error("video error " + what + "/" + extra);
                }
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
    }
}
