/*
 * Asks the server to create a group for an exam room. The request carries the current time in
 * milliseconds and an MD5 sign over the room id, time and a fixed salt, and the attached view
 * hears only success or failure.
 */
package com.jalviza.pth.ui.invite.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.ui.invite.contract.InviteFriendsContract;

import java.io.UnsupportedEncodingException;

public class InviteFriendsPresenter extends BasePresenter<InviteFriendsContract.View> implements InviteFriendsContract.Presenter {

    @Override
    public void openGroup(String examRoomId) {
        long secTimeStamp = System.currentTimeMillis();
        // Order matters for the digest: room id, then time, then salt. For example, room "r9" at
        // time 1000 hashes "r91000" followed by the salt.
        String key = examRoomId + secTimeStamp + "YOUR_SIGN_SALT";
        String sign = "";
        // If encoding throws, the stack trace is printed and the request still goes out with an
        // empty sign.
        try {
            sign = MD5Utils.md5Encode(key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // handleNoDataResult is applied because only the outcome matters, and no reply data
        // reaches the view.
        NetWorkManager.getRequest().createGroup(examRoomId, secTimeStamp, sign)
                .compose(ResponseTransformer.handleNoDataResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> mView.openGroupSuccess()
                        , e -> mView.openGroupFailure());
    }

}
