/*
 * Shows a long or short toast centred on screen, using the toast_custom layout with the message in
 * tv_toast. A null context falls back to PthApplication.thisContext, and the two methods differ
 * only in duration.
 */
package com.jalviza.pth.common.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviza.pth.PthApplication;
import com.jalviza.pth.R;

/**
 * Toast提示工具类
 */
public class ToastUtils {
    public static void showToastCustomize(Context mContext, String sag) {
        Context context = null;
        if (mContext == null) {
            context = PthApplication.thisContext;
        } else {
            context = mContext;
        }
        Toast mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // The inflated view replaces the toast's default look; inflating with a null root leaves
        // it without a parent until the toast shows it.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        TextView textView = view.findViewById(R.id.tv_toast);
        textView.setText(sag);
        mToast.setView(view);
        // LENGTH_LONG here versus LENGTH_SHORT in showShortToastCustomize is the only difference
        // between the two methods.
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.show();
    }

    public static void showShortToastCustomize(Context mContext, String sag) {
        Context context = null;
        if (mContext == null) {
            context = PthApplication.thisContext;
        } else {
            context = mContext;
        }
        Toast mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        TextView textView = view.findViewById(R.id.tv_toast);
        textView.setText(sag);
        mToast.setView(view);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }
}
