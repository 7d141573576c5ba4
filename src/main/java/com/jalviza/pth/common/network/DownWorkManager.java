package com.jalviza.pth.common.network;

import com.jalviza.pth.common.network.request.Request;

/**
 * Downloads from a file host given by init(baseUrl); the shared client sends the app's own hosts
 * to the configured server.
 */
public class DownWorkManager {

    private static final DownWorkManager INSTANCE = new DownWorkManager();
    private Request request;
    private String baseUrl;

    public static DownWorkManager getInstance() {
        return INSTANCE;
    }

    public static Request getRequest() {
        return INSTANCE.request;
    }

    public synchronized void init(String url) {
        if (request == null || !url.equals(baseUrl)) {
            request = NetWorkManager.create(url);
            baseUrl = url;
        }
    }

    Request request() {
        return request;
    }
}
