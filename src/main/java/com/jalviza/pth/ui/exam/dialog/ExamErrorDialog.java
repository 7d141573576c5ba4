/*
 * Shows an error dialog that cannot be cancelled; its titles, tag image and button texts come from
 * values set through the chained setters before it is shown. onCreate applies each string only
 * when Utils.isBlank does not report it blank, and the image only when its id is positive.
 * Anything left unset keeps the text or image from the layout. Taps on the left and right buttons
 * go to OnBtnClickListener along with the dialog itself. With setShowOneBtn(true) the left button
 * is hidden and only the right one remains.
 */
package com.jalviza.pth.ui.exam.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;

public class ExamErrorDialog extends AlertDialog {
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private String title;
    private String subTitle;
    /**
     * Zero, the default, leaves the layout's image in place.
     */
    private int tagRes;
    private String leftTitle;
    /**
     * False by default, so both buttons show.
     */
    private boolean isShowOneBtn;
    private String leftBtnText;
    private String rightBtnText;
    private OnBtnClickListener onBtnClickListener;

    public ExamErrorDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background is made transparent before super.onCreate runs, so only the
        // layout's own drawing shows.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exam_error);
        ButterKnife.bind(this);
        setCancelable(false);
        if (!Utils.isBlank(title)) {
            tvTitle.setText(title);
        }
        if (!Utils.isBlank(subTitle)){
            tvSubTitle.setText(subTitle);
        }
        if (tagRes > 0) {
            ivTag.setImageResource(tagRes);
        }
        if (!Utils.isBlank(leftTitle)) {
            tvLeftTitle.setText(leftTitle);
        }
        if (!Utils.isBlank(leftBtnText)) {
            tvLeft.setText(leftBtnText);
        }
        if (!Utils.isBlank(rightBtnText)) {
            tvRight.setText(rightBtnText);
        }
        // Only the left button is hidden; the right button stays as the single action.
        if (isShowOneBtn) {
            tvLeft.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_container, R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        // The view id decides which listener callback runs, and each callback receives this
        // dialog.
        switch (view.getId()) {
            case R.id.tv_left:
                // With no listener set, a button tap does nothing instead of failing.
                if (onBtnClickListener != null) {
                    onBtnClickListener.leftClick(this);
                }
                break;
            case R.id.tv_right:
                if (onBtnClickListener != null) {
                    onBtnClickListener.rightClick(this);
                }
                break;
        }
    }

    public ExamErrorDialog setExamTitle(String title) {
        this.title = title;
        return this;
    }

    public ExamErrorDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public ExamErrorDialog setTagRes(int tagRes) {
        this.tagRes = tagRes;
        return this;
    }

    public ExamErrorDialog setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
        return this;
    }

    public ExamErrorDialog setShowOneBtn(boolean isShowOneBtn) {
        this.isShowOneBtn = isShowOneBtn;
        return this;
    }

    public ExamErrorDialog setLeftBtnText(String text) {
        this.leftBtnText = text;
        return this;
    }

    public ExamErrorDialog setRightBtnText(String text) {
        this.rightBtnText = text;
        return this;
    }

    public ExamErrorDialog setClickListener(OnBtnClickListener listener) {
        this.onBtnClickListener = listener;
        return this;
    }

    public interface OnBtnClickListener {
        void leftClick(ExamErrorDialog dialog);

        void rightClick(ExamErrorDialog dialog);
    }
}
