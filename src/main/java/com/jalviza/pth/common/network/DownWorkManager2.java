package com.jalviza.pth.common.network;

import com.jalviza.pth.common.network.request.Request;

/**
 * A second download client with its own host, for the material audio (Mp3Player uses both).
 */
public class DownWorkManager2 extends DownWorkManager {

    private static final DownWorkManager2 INSTANCE = new DownWorkManager2();

    public static DownWorkManager2 getInstance() {
        return INSTANCE;
    }

    public static Request getRequest() {
        return INSTANCE.request();
    }
}
