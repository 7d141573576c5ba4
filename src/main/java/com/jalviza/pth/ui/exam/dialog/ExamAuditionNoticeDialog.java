/*
 * Shows a notice dialog with a title, an optional tag image and buttons, and it cannot be
 * cancelled. Callers configure it through the chained setters before show(), because onCreate
 * reads title, tagRes and isShowTag once when it builds the view. Setters called after that do not
 * update the views. Only the right button has a click handler, and it passes the dialog to the
 * listener.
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

public class ExamAuditionNoticeDialog extends AlertDialog {
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Defaults to true, so the tag image shows unless setTagShow(false) is called.
     */
    private boolean isShowTag = true;
    private OnBtnListener onBtnListener;
    private String title;
    private int tagRes;

    public ExamAuditionNoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent window background lets only the layout's own drawing show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_exam_dialog);
        ButterKnife.bind(this);
        // Back presses and outside touches do not dismiss it.
        setCancelable(false);
        if (!Utils.isBlank(title)) {
            tvTitle.setText(title);
        }
        // A tagRes of 0 or less keeps the layout's default image.
        if (tagRes > 0) {
            ivTag.setImageResource(tagRes);
        }
        ivTag.setVisibility(isShowTag ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_right)
    public void onClick() {
        if (onBtnListener != null) {
            onBtnListener.rightClick(this);
        }
    }

    public ExamAuditionNoticeDialog setNoticeTitle(String title) {
        this.title = title;
        return this;
    }

    public ExamAuditionNoticeDialog setTagRes(int res) {
        this.tagRes = res;
        return this;
    }

    public ExamAuditionNoticeDialog setTagShow(boolean isShow) {
        this.isShowTag = isShow;
        return this;
    }

    public ExamAuditionNoticeDialog setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
        return this;
    }

    public interface OnBtnListener {
        void leftClick(ExamAuditionNoticeDialog dialog);

        void rightClick(ExamAuditionNoticeDialog dialog);
    }
}
