/*
 * Displays a reusable confirmation dialog with a title, optional subtitle, one or two buttons and
 * an optional notice link. The chained setters only record values in fields; onCreate, which runs
 * when the dialog is first shown, copies them onto the bound views, so calls made after that first
 * show have no visible effect. Button taps go to OnBtnClickListener together with the dialog
 * itself, leaving dismissal to the listener, and the notice link opens ExamNoticeDialog on top of
 * this one.
 */
package com.jalviza.pth.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.tools.Utils;
import com.umeng.analytics.MobclickAgent;

public class BasicDialog extends AlertDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_divided)
    TextView tvDivided;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private Context context;

    private String title;
    private String subTitle;
    private String leftBtn;
    private String rightBtn;

    private boolean isShowSubTitle = true;//默认显示
    private boolean isChangeToOne = false;//默认左右两个按钮，为true时隐藏左按钮，只剩右按钮
    /**
     * When true, onCreate turns off cancelling by a touch outside the dialog; when false the
     * AlertDialog default stays in force.
     */
    private boolean isOutSideClick = false;
    /**
     * Controls the notice view, which starts hidden.
     */
    private boolean isShowNotice = false;

    private OnBtnClickListener onBtnClickListener;

    public BasicDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_basic);
        ButterKnife.bind(this);

        if (isOutSideClick) {
            Log.d("nimade", "onCreate: ");
            setCanceledOnTouchOutside(false);
        }

        // A value that Utils.isBlank rejects leaves the text the layout already defines, so only
        // non-blank strings replace it.
        if (!Utils.isBlank(title)) {
            tvTitle.setText(title);
        }
        if (!Utils.isBlank(subTitle)) {
            tvSubtitle.setText(subTitle);
        }

        // The subtitle text is set above even when this step then hides the view.
        if (isShowSubTitle) {
            tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }

        // Single-button mode hides the left button together with its divider, leaving only
        // tvRight.
        if (isChangeToOne) {
            tvLeft.setVisibility(View.GONE);
            tvDivided.setVisibility(View.GONE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvDivided.setVisibility(View.VISIBLE);
        }

        if (isShowNotice) {
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }

        if (!Utils.isBlank(leftBtn)) {
            tvLeft.setText(leftBtn);
        }
        if (!Utils.isBlank(rightBtn)) {
            tvRight.setText(rightBtn);
        }
        // 拦截内容区域的点击
        rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (onBtnClickListener != null) {
                    onBtnClickListener.leftClick(this);
                }
                break;
            case R.id.tv_right:
                if (onBtnClickListener != null) {
                    onBtnClickListener.rightClick(this);
                }
                break;
            case R.id.tv_notice:
                MobclickAgent.onEvent(context, "test_rejecttips_click");
                new ExamNoticeDialog(context).show();
                break;
        }
    }

    public BasicDialog setOutSideClick(boolean isOutSideClick) {
        this.isOutSideClick = isOutSideClick;
        return this;
    }

    /**
     * Overloads the platform setTitle with a String parameter; it only stores the text for
     * onCreate and returns this for chaining.
     */
    public BasicDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public BasicDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public BasicDialog setLeftBtn(String leftBtn) {
        this.leftBtn = leftBtn;
        return this;
    }

    public BasicDialog setShowNotice(boolean isShow) {
        this.isShowNotice = isShow;
        return this;
    }

    public BasicDialog setRightBtn(String rightBtn) {
        this.rightBtn = rightBtn;
        return this;
    }

    public BasicDialog setShowSubTitle(boolean isShowSubTitle) {
        this.isShowSubTitle = isShowSubTitle;
        return this;
    }

    public BasicDialog setIsChangeToOne(boolean isChangeToOne) {
        this.isChangeToOne = isChangeToOne;
        return this;
    }

    public BasicDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }
}
