package com.jalviza.pth.common.network;

import android.content.Context;

import com.jalviza.pth.PthApplication;
import com.jalviza.pth.R;
import com.jalviza.pth.common.network.request.Request;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's API server. The server's address is one setting: the string
 * resource server_url, which the preference of the same name (file "server") overrides. Requests
 * for the app's own file hosts (*.example) go to that server too, keeping their paths.
 */
public class NetWorkManager {

    public static final String SERVER_PREFS = "server";
    public static final String SERVER_URL = "server_url";

    private static OkHttpClient client;
    private static Request request;
    private static String requestUrl;

    public static String getServerUrl() {
        Context context = PthApplication.instance.getContext();
        String url = context.getSharedPreferences(SERVER_PREFS, Context.MODE_PRIVATE)
                .getString(SERVER_URL, context.getString(R.string.server_url));
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Points a URL of the app's own hosts at the configured server; other URLs stay as they are.
     */
    public static String rewrite(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? url : rewrite(httpUrl).toString();
    }

    private static HttpUrl rewrite(HttpUrl url) {
        if (!url.host().endsWith(".example")) {
            return url;
        }
        HttpUrl server = HttpUrl.get(getServerUrl());
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            okhttp3.Request original = chain.request();
                            return chain.proceed(original.newBuilder().url(rewrite(original.url())).build());
                        }
                    })
                    .build();
        }
        return client;
    }

    static Request create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Request.class);
    }

    public static synchronized Request getRequest() {
        String url = getServerUrl();
        if (request == null || !url.equals(requestUrl)) {
            request = create(url);
            requestUrl = url;
        }
        return request;
    }
}
