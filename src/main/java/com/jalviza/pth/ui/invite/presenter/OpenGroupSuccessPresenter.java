/*
 * Presenter for the group-opened screen that can fetch a room's group state by type or create a
 * group. Each request carries the current time in milliseconds and an MD5 sign over its fields
 * plus a fixed salt. Successes and errors go straight to the attached view.
 */
package com.jalviza.pth.ui.invite.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.test.MandarinTestInviteGroup;
import com.jalviza.pth.ui.invite.contract.OpenGroupSuccessContract;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;

public class OpenGroupSuccessPresenter extends BasePresenter<OpenGroupSuccessContract.View> implements OpenGroupSuccessContract.Presenter {

    @Override
    public void loadGroupState(String examRoomId, int type) {
        long secTimeStamp = System.currentTimeMillis();
        // Type leads the digest input here, unlike createGroup: type 2, room "r9" and time 1000
        // give "2r91000" followed by the salt.
        String key = type + examRoomId + secTimeStamp + "YOUR_SIGN_SALT";
        String sign = "";
        try {
            // On encoding failure the sign stays empty and the request is still sent.
            sign = MD5Utils.md5Encode(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // handleResult unwraps the reply into the group model. On error the view gets the
        // throwable's message, which can be null.
        NetWorkManager.getRequest().groupState(examRoomId, type, secTimeStamp, sign)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<MandarinTestInviteGroup>) data -> mView.loadGroupStateSuccess(data)
                        , e -> mView.loadGroupStateFailure(e.getMessage()));
    }

    /**
     * Signs and sends createGroup exactly as InviteFriendsPresenter.openGroup does: room id, time,
     * then salt. Only success or failure reaches the view.
     */
    @Override
    public void openGroup(String examRoomId) {
        long secTimeStamp = System.currentTimeMillis();
        String key = examRoomId + secTimeStamp + "YOUR_SIGN_SALT";
        String sign = "";
        try {
            // If encoding throws, the request still goes out with an empty sign.
            sign = MD5Utils.md5Encode(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().createGroup(examRoomId, secTimeStamp, sign)
                .compose(ResponseTransformer.handleNoDataResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> mView.openGroupSuccess()
                        , e -> mView.openGroupFailure());
    }

}
