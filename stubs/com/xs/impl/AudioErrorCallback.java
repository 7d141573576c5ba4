// Stand-in for the SingSound speech-evaluation SDK (not served): microphone failure callback.
package com.xs.impl;

public interface AudioErrorCallback {
    void onAudioError(int errorId);
}
