package com.jalviza.pth.common.tools.toast;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * One short toast for the whole app: a new text replaces the one on screen instead of queueing.
 */
public class ToastFactory {

    private static ToastFactory instance;
    private final Toast toast;

    private ToastFactory(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static synchronized ToastFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ToastFactory(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * True when the context is gone: null, or an activity that is finishing or destroyed.
     */
    public static boolean isDestroy(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    public ToastFactory setText(String text) {
        toast.setText(text);
        return this;
    }

    public void show() {
        toast.show();
    }
}
