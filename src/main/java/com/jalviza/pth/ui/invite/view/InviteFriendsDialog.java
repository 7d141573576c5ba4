/*
 * Asks the user to open a test group under the phone number held in the settings. The confirm
 * button calls through the presenter field, which is filled only by setPresenter; onCreate builds
 * an InviteFriendsPresenter and hands it this view and the context. openGroupSuccess replaces this
 * dialog with OpenGroupSuccessDialog. openGroupFailure leaves it open with a toast, so the user
 * can tap confirm again.
 */
package com.jalviza.pth.ui.invite.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.ui.invite.contract.InviteFriendsContract;
import com.jalviza.pth.ui.invite.presenter.InviteFriendsPresenter;

/**
 * Invites the user to open a test group under his phone number; friends who join earn him free
 * tests. On success the group's screen (OpenGroupSuccessDialog) follows.
 */
public class InviteFriendsDialog extends AlertDialog implements InviteFriendsContract.View {

    /**
     * Kept so the follow-up dialog and the toasts use the same context the dialog was built with.
     */
    private final Context context;
    private InviteFriendsContract.Presenter presenter;

    public InviteFriendsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is made transparent so only the layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_invite_friends);
        new InviteFriendsPresenter().setView(context, this);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> presenter.openGroup(BaseSettingSp.getInstance().getPhone()));
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (InviteFriendsContract.Presenter) presenter;
    }

    @Override
    public void openGroupSuccess() {
        dismiss();
        new OpenGroupSuccessDialog(context).show();
    }

    @Override
    public void openGroupFailure() {
        ToastUtils.showToastCustomize(context, "开团失败，请稍后重试");
    }
}
