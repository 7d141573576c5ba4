/*
 * Turns per-activity lifecycle events into app-level transitions. It keeps two counters, for
 * started and for created activities, and notifies every registered Callback only when a counter
 * moves between 0 and 1.
 */
package com.jalviza.pth.common.tools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 前后台监听。The Application feeds it from its ActivityLifecycleCallbacks: the first started
 * activity means foreground, the last stopped one background, the last destroyed one no UI left.
 */
public class AppMonitor {

    public interface Callback {
        void onAppForeground();

        void onAppBackground();

        void onAppUIDestroyed();
    }

    private static final AppMonitor INSTANCE = new AppMonitor();

    /**
     * Copy-on-write, so a callback may register or unregister during a dispatch without breaking
     * the loop.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private int startedCount;
    private int createdCount;

    public static AppMonitor get() {
        return INSTANCE;
    }

    public void register(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegister(Callback callback) {
        callbacks.remove(callback);
    }

    public void onActivityCreated() {
        createdCount++;
    }

    public void onActivityStarted() {
        // The post-increment compares the old value, so only the step from 0 to 1 fires
        // onAppForeground.
        if (startedCount++ == 0) {
            for (Callback callback : callbacks) {
                callback.onAppForeground();
            }
        }
    }

    public void onActivityStopped() {
        // The greater-than-zero guard keeps a stop without a matching start from driving the count
        // negative.
        if (startedCount > 0 && --startedCount == 0) {
            for (Callback callback : callbacks) {
                callback.onAppBackground();
            }
        }
    }

    public void onActivityDestroyed() {
        if (createdCount > 0 && --createdCount == 0) {
            for (Callback callback : callbacks) {
                callback.onAppUIDestroyed();
            }
        }
    }
}
