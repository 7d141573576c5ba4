/*
 * Explanation dialog shown before the app asks for the recording and storage permissions. After
 * setContentView, ButterKnife binds the three views and routes confirm and cancel clicks to
 * onClick. Confirm closes the dialog and then calls PermissionManager.requestAllPermission with
 * the activity; cancel only closes it. Touches outside the dialog do not close it.
 */
package com.jalviza.pth.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.PermissionManager;

/**
 * Explains the recording and storage permissions before the system asks for them. Confirm closes
 * it and requests both at once (result under PermissionManager.ALL_CODE); cancel only closes it.
 */
public class PermissionDialog extends AlertDialog {
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * The permission request needs the Activity itself, so it is kept rather than a plain Context.
     */
    private Activity activity;

    public PermissionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_permission);
        // bind must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        // Only outside touches are blocked; the back key can still cancel the dialog, because it
        // stays cancelable.
        setCanceledOnTouchOutside(false);

        tvFirst.setText("为了正常使用测试和练习，需要您授予以下权限：\n"
                + "录音权限：用于朗读测评、考场试音和录音回放；\n"
                + "存储权限：用于保存录音和下载的练习音频。");
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismiss();
                // The dialog is dismissed first, then the request is made through the activity.
                PermissionManager.requestAllPermission(activity);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
