/*
 * Shows a prompt with a title, a subtitle and an optional extra line, set through chained setters
 * that must be called before the dialog is first shown, since onCreate reads them once. The
 * confirm button passes the constructor's context, cast to Activity, and the stored source to
 * VipUtils.toVip, then dismisses. The close icon only dismisses.
 */
package com.jalviza.pth.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.ui.main.utils.VipUtils;

/**
 * 会员弹窗
 */
public class VipDialog extends AlertDialog {

    @BindView(R.id.tv_test_max)
    TextView tvTestMax;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    private String title;
    private String subTitle;
    private boolean isShowTestMax;

    private String source;
    /**
     * Kept because the confirm click casts it to Activity, so the dialog must be built with an
     * Activity context.
     */
    private Context context;

    public VipDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_vip);
        ButterKnife.bind(this);

        // A null or blank title or subtitle keeps the layout's default text.
        if (!Utils.isBlank(title)) {
            tvTitle.setText(title);
        }
        if (!Utils.isBlank(subTitle)) {
            tvSubtitle.setText(subTitle);
        }

        // The line is GONE unless setShowTestMax(true) was called, since the field starts false.
        tvTestMax.setVisibility(isShowTestMax ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // source is null if setSource was never called, and is passed on unchanged.
                VipUtils.toVip((Activity) context, source);
                dismiss();
                break;
            default:
                break;
        }
    }

    public VipDialog setShowTestMax(boolean showTestMax) {
        isShowTestMax = showTestMax;
        return this;
    }

    public VipDialog setSource(String source) {
        this.source = source;
        return this;
    }

    public VipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VipDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }
}
