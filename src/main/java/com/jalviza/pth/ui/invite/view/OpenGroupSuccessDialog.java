/*
 * Shows the state of the user's test group and turns the single confirm button into one of three
 * actions chosen from that state. onCreate loads the state for the stored phone number, and each
 * successful load rewrites the texts and replaces the button's listener. Opening a new group and
 * collecting an award both end in another loadGroupState call, so the dialog refreshes itself
 * after each action. The award request is signed here and sent straight through NetWorkManager,
 * not through the presenter.
 */
package com.jalviza.pth.ui.invite.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.model.test.MandarinTestInviteGroup;
import com.jalviza.pth.ui.invite.contract.OpenGroupSuccessContract;
import com.jalviza.pth.ui.invite.presenter.OpenGroupSuccessPresenter;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;

import java.io.UnsupportedEncodingException;

/**
 * The user's open group: how many friends joined and how many are missing. The button collects
 * the free tests earned, opens a new group when this one is full, or else sends the invitation.
 */
public class OpenGroupSuccessDialog extends AlertDialog implements OpenGroupSuccessContract.View {

    private final Context context;
    /**
     * onCreate uses this right after building OpenGroupSuccessPresenter, so setPresenter must have
     * filled it by then.
     */
    private OpenGroupSuccessContract.Presenter presenter;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvConfirm;

    public OpenGroupSuccessDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_invite_friends);
        tvTitle = findViewById(R.id.tv_title);
        tvSubtitle = findViewById(R.id.tv_subtitle);
        tvConfirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        new OpenGroupSuccessPresenter().setView(context, this);
        // The second argument is 0 on first load; after an award is collected the group id is
        // passed instead.
        presenter.loadGroupState(BaseSettingSp.getInstance().getPhone(), 0);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (OpenGroupSuccessContract.Presenter) presenter;
    }

    @Override
    public void loadGroupStateSuccess(MandarinTestInviteGroup data) {
        tvTitle.setText("开团成功");
        tvSubtitle.setText("已有" + data.getCurrentCount() + "位好友加入，还差" + data.getLastCount() + "位成团");
        // Checked in order: unclaimed awards first, then state 1, then the invitation. Example:
        // restAwardCount 2 with state 1 still shows the collect button.
        if (data.getRestAwardCount() > 0) {
            tvConfirm.setText("领取" + data.getRestAwardCount() + "次免费测试");
            // Each load replaces the earlier listener, so only the action for the latest state
            // stays on the button.
            tvConfirm.setOnClickListener(v -> receiveAward(data.getGroupId()));
        } else if (data.getState() == 1) {
            tvConfirm.setText("再开一团");
            tvConfirm.setOnClickListener(v -> presenter.openGroup(BaseSettingSp.getInstance().getPhone()));
        } else {
            tvConfirm.setText("邀请好友");
            tvConfirm.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text carries the group id, and the chooser lets the user pick the app
                // to send it with.
                intent.putExtra(Intent.EXTRA_TEXT, "我在练习普通话水平测试，加入我的测试团（团号" + data.getGroupId() + "），一起免费测试吧！");
                context.startActivity(Intent.createChooser(intent, "邀请好友"));
            });
        }
    }

    @Override
    public void loadGroupStateFailure(String error) {
        ToastUtils.showToastCustomize(context, error);
    }

    @Override
    public void openGroupSuccess() {
        presenter.loadGroupState(BaseSettingSp.getInstance().getPhone(), 0);
    }

    @Override
    public void openGroupFailure() {
        ToastUtils.showToastCustomize(context, "开团失败，请稍后重试");
    }

    /**
     * The token is an MD5 of user id, group id, timestamp and a fixed salt, joined in that order.
     * If encoding fails, the token stays empty and the request is still sent.
     */
    private void receiveAward(int groupId) {
        long timeStamp = System.currentTimeMillis();
        String uuid = BaseSettingSp.getInstance().getUserId();
        String token = "";
        try {
            token = MD5Utils.md5Encode(uuid + groupId + timeStamp + "YOUR_SIGN_SALT");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().receiveGroupAward(uuid, groupId, timeStamp, token)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(result -> {
                    // An error code of 0 shows the remaining free test count; any other code shows
                    // the server's message. In both cases the user and the group state are
                    // reloaded.
                    ToastUtils.showToastCustomize(context, result.getErrorCode() == 0
                            ? "领取成功，剩余免费测试" + result.getTestCount() + "次" : result.getErrorMsg());
                    ProfileUtils.getUser();
                    presenter.loadGroupState(BaseSettingSp.getInstance().getPhone(), groupId);
                }, e -> ToastUtils.showToastCustomize(context, "网络异常，请稍后再试"));
    }
}
