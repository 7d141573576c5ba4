/*
 * Pairs an invite presenter that opens a group for an exam room with a view that learns only
 * whether that succeeded.
 */
package com.jalviza.pth.ui.invite.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;

public interface InviteFriendsContract {
    interface Presenter extends IBasePresenter {
        void openGroup(String examRoomId);
    }

    interface View extends IBaseView {

        void openGroupSuccess();

        void openGroupFailure();

    }
}
