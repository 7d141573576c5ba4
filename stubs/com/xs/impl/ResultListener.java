// Stand-in for the SingSound speech-evaluation SDK (not served): session callbacks, delivered on the
// main thread by com.xs.SingEngine.
package com.xs.impl;

import com.constraint.ResultBody;

import org.json.JSONObject;

public interface ResultListener {
    void onBegin();

    void onReady();

    void onResult(JSONObject result);

    void onEnd(ResultBody resultBody);

    void onUpdateVolume(int volume);

    void onFrontVadTimeOut();

    void onBackVadTimeOut();

    void onRecordingBuffer(byte[] data, int size);

    void onRecordLengthOut();

    void onRecordStop();

    void onPlayCompeleted();
}
