package com.jalviza.pth.common.player;

/**
 * Called by Mp3Player when a segment played with setSeekAndStop ends or is stopped.
 */
public interface PlaySingleWordListener {
    void complete();
}
