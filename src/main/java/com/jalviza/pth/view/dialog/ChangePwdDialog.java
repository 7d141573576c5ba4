/*
 * Bottom sheet that offers two ways to verify a password change. onCreate wires the left, right
 * and cancel views to onClick, and show() pins the window to the bottom edge at full width. Left
 * reports pwdClick and right reports codeClick, each passing this dialog, and then the sheet
 * dismisses. Cancel only dismisses. The listener is optional and its setter returns the dialog for
 * chaining.
 */
package com.jalviza.pth.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jalviza.pth.R;

/**
 * Bottom sheet asking how to verify a password change: by the old password or by an SMS code.
 * The choice is reported to the listener and the sheet closes itself.
 */
public class ChangePwdDialog extends AlertDialog implements View.OnClickListener {
    private OnChangePwdBtnClickListener onBtnClickListener;

    public ChangePwdDialog(Context context) {
        super(context, R.style.FullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_change_pwd);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the window and content exist before the
        // layout below is changed.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the decor view's padding lets the sheet reach both screen edges and the bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (onBtnClickListener != null) {
                    // The listener runs before dismiss, so it can still use the dialog it
                    // receives.
                    onBtnClickListener.pwdClick(this);
                }
                dismiss();
                break;
            case R.id.tv_right:
                if (onBtnClickListener != null) {
                    onBtnClickListener.codeClick(this);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public ChangePwdDialog setOnBtnClickListener(OnChangePwdBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    public interface OnChangePwdBtnClickListener {
        /** Verify with the old password. */
        void pwdClick(AlertDialog alertDialog);

        /** Verify with an SMS code. */
        void codeClick(AlertDialog alertDialog);
    }
}
