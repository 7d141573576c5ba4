// Stand-in for the SingSound speech-evaluation SDK (not served): asks the app for a fresh warrant.
package com.xs.impl;

public interface WarrantIdNeedUpdateCallback {
    void onWarrantIdNeedUpdate();
}
