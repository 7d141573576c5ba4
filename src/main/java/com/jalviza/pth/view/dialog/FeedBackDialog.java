/*
 * Dialog for reporting an error in practice material. Confirm runs submit, which trims the
 * description and rejects a blank one. It builds a MaterialFeedback with pos and the text, plus
 * user id and phone only when logged in, and sends it through NetWorkManager with the
 * SchedulerProvider transformer. isSending blocks a second submit until the stream ends; errorCode
 * 0 shows thanks and closes the dialog, and any other code shows a failure toast and leaves the
 * dialog open so the user can resend.
 */
package com.jalviza.pth.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.profile.BaseResult;
import com.jalviza.pth.model.profile.MaterialFeedback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reports an error in the practice material at position pos (POST Feedback/material). The user
 * describes the error; the sender is the logged-in user, if any.
 */
public class FeedBackDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Position passed in by the caller; it is sent unchanged as the report's pos.
     */
    private int pos;
    private EditText etFeedback;
    private boolean isSending;

    public FeedBackDialog(Context context, int pos) {
        super(context, R.style.FullDialog);
        this.context = context;
        this.pos = pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_feed_back);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Prevents a second request while one is still in flight.
        if (isSending) {
            return;
        }
        String content = etFeedback.getText().toString().trim();
        if (Utils.isBlank(content)) {
            ToastUtils.showToastCustomize(context, "请描述您发现的错误");
            return;
        }
        MaterialFeedback feedback = new MaterialFeedback();
        feedback.setPos(pos);
        feedback.setContent(content);
        // A logged-out report carries only the position and the description.
        if (BaseSettingSp.getInstance().isLogin()) {
            feedback.setUuid(BaseSettingSp.getInstance().getUserId());
            feedback.setPhoneNumber(BaseSettingSp.getInstance().getPhone());
        }
        isSending = true;
        NetWorkManager.getRequest().feedbackMaterial(feedback)
                .compose(SchedulerProvider.getInstance().<BaseResult>applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only errorCode 0 counts as accepted; the dialog stays open on any other
                        // code.
                        if (baseResult.getErrorCode() == 0) {
                            ToastUtils.showToastCustomize(context, "感谢您的反馈，我们会尽快核实修改");
                            dismiss();
                        } else {
                            ToastUtils.showToastCustomize(context, "提交失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the stream ends without onComplete, so the flag must be
                        // cleared here as well.
                        isSending = false;
                        ToastUtils.showToastCustomize(context, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        // Clears the flag after onNext, so a rejected report can be sent again.
                        isSending = false;
                    }
                });
    }
}
