/*
 * Sets up process-wide state when the app starts. It publishes the Application instance and its
 * context in static fields and routes Glide image loading through NetWorkManager's shared OkHttp
 * client. It also registers one set of lifecycle callbacks that forwards create, start, stop and
 * destroy events to the AppMonitor singleton, while keeping its own started-activity count for
 * getAppCount.
 */
package com.jalviza.pth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.tools.AppMonitor;

import java.io.InputStream;

/**
 * The app: keeps the application context for the singletons and counts the started activities
 * (0 = the app is in the background).
 */
public class PthApplication extends Application {

    public static PthApplication instance;
    public static Context thisContext;
    private static int appCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the Glide setup and before any screen exists, because
        // NetWorkManager.getServerUrl reads PthApplication.instance whenever the shared client
        // rewrites a request.
        instance = this;
        thisContext = getApplicationContext();
        appCount = 0;
        // Glide downloads through the app's client, which sends the app's own hosts to its server.
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(NetWorkManager.getClient()));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppMonitor.get().onActivityCreated();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Raised on every start and lowered on every stop. When moving from one screen to
                // the next, the new activity starts before the old one stops, so the count does
                // not pass through 0.
                appCount++;
                AppMonitor.get().onActivityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                AppMonitor.get().onActivityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppMonitor.get().onActivityDestroyed();
            }
        });
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Read without synchronization; the lifecycle callbacks that change it run on the main thread.
     */
    public static int getAppCount() {
        return appCount;
    }
}
