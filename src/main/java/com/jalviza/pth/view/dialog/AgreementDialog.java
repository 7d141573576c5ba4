/*
 * Shows an agreement prompt whose text holds two tappable titles: tapping the first shows a toast
 * and opens AgreementActivity with extra "type" 0, the second does the same with "type" 1. The
 * close icon dismisses the dialog, while the confirm button only hands the dialog to the
 * OnBtnClickListener's rightClick, which decides what follows. View fields are filled by
 * ButterKnife.bind in onCreate, so they are null until the dialog is first shown.
 */
package com.jalviza.pth.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.ui.main.WebActivity;
import com.jalviza.pth.ui.profile.view.AgreementActivity;

public class AgreementDialog extends AlertDialog {
    @BindView(R.id.tv_login_agreement_content)
    TextView tvLoginAgreementContent;
    /**
     * Constructor Context used by the span click handlers to show toasts and start activities.
     */
    private Context context;
    private OnBtnClickListener onBtnClickListener;
    /**
     * The span offsets below (5-11 and 12-18) are character indices into this exact literal.
     * Changing the text means moving them. The first range covers 《用户协议》.
     */
    private String agreementTitle = "请仔细阅读《用户协议》和《隐私政策》，确认是否同意";

    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fully transparent window background lets the layout's own shape show without the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_login_agreement);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(agreementTitle);

        //添加协议点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToastCustomize(context, "用户协议");
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState without calling super drops both the underline and
                // ClickableSpan's default link colour, which is why a separate ForegroundColorSpan
                // is set on the same range below.
                ds.setUnderlineText(false);
            }
        }, 5, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //添加隐私协议点击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToastCustomize(context, "隐私协议");
                Intent intent = new Intent(context, AgreementActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 12, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Each range gets its own span instance from getColorSpan, because setting one span object
        // a second time moves it to the new range instead of adding a copy.
        spannableString.setSpan(getColorSpan(), 5, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(getColorSpan(), 12, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //将SpannableString设置到TextView
        tvLoginAgreementContent.setText(spannableString);
        //必须设置TextView的点击监听MovementMethod
        tvLoginAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.iv_close, R.id.tv_login_agreement_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_login_agreement_btn:
                if (onBtnClickListener != null) {
                    onBtnClickListener.rightClick(this);
                }
                break;
        }
    }

    /**
     * Returns this so the listener can be attached in a chain right after construction; it must be
     * in place before the confirm button is tapped.
     */
    public AgreementDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    private void goWeb(String h5Url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("h5Url", h5Url);
        context.startActivity(intent);
    }

    private ForegroundColorSpan getColorSpan() {
        return new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.theme));
    }
}
