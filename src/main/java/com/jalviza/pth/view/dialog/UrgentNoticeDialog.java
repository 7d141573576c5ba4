/*
 * Shows a one-button notice built from an UrgentNotice: onCreate fills the title, content and
 * button text from it. It also records the notice number in BaseSettingSp, so the notice counts as
 * seen once the dialog is created, not when it is closed. The button only dismisses the dialog.
 */
package com.jalviza.pth.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.model.test.UrgentNotice;

public class UrgentNoticeDialog extends AlertDialog {
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tv_notice_know)
    TextView tvNoticeKnow;
    private UrgentNotice urgentNotice;


    /**
     * urgentNotice must be non-null; onCreate reads it without a check.
     */
    public UrgentNoticeDialog(Context context, UrgentNotice urgentNotice) {
        super(context);
        this.urgentNotice = urgentNotice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the default window background so only the layout's own drawing is visible around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_urgent_dialog);
        ButterKnife.bind(this);

        tvNoticeTitle.setText(urgentNotice.getDialogTitle());
        // 将内容中的字面 \\n 替换为换行符
        tvNoticeContent.setText(urgentNotice.getDialogContent().replace("\\n", "\n"));
        tvNoticeKnow.setText(urgentNotice.getDialogBtnText());

        // 保存已读ID
        BaseSettingSp.getInstance().setShowUrgentInfo(urgentNotice.getNo());
    }

    @OnClick(R.id.tv_notice_know)
    public void onClick() {
        dismiss();
    }
}
