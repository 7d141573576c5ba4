package com.jalviza.pth.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.ui.main.utils.VipUtils;

/**
 * Shown when the free tests for the exam room are used up. Confirm opens the membership page with
 * source "examVip"; the close icon only dismisses.
 */
public class ExamVipDialog extends AlertDialog implements View.OnClickListener {
    private Context context;

    /**
     * The confirm button casts context to Activity, so it must be one.
     */
    public ExamVipDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_exam_vip);

        ((TextView) findViewById(R.id.tv_title)).setText("免费考场次数已用完");
        ((TextView) findViewById(R.id.tv_subtitle)).setText("开通会员，不限次数进入考场模式");
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                VipUtils.toVip((Activity) context, "examVip");
                dismiss();
                break;
            default:
                break;
        }
    }
}
