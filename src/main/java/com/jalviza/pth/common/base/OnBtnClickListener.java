/*
 * Callbacks for left and right buttons, each given the dialog.
 */
package com.jalviza.pth.common.base;

import android.app.AlertDialog;

public interface OnBtnClickListener {
    void leftClick(AlertDialog dialog);

    void rightClick(AlertDialog dialog);
}
