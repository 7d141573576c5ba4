/*
 * Contract for the screen after a group opens: the presenter fetches a room's group state by type
 * or opens a group. The view gets the MandarinTestInviteGroup or an error message, plus bare
 * success or failure for opening.
 */
package com.jalviza.pth.ui.invite.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;
import com.jalviza.pth.model.test.MandarinTestInviteGroup;

public interface OpenGroupSuccessContract {
    interface Presenter extends IBasePresenter {
        void loadGroupState(String examRoomId, int type);

        void openGroup(String examRoomId);
    }

    interface View extends IBaseView {

        void loadGroupStateSuccess(MandarinTestInviteGroup data);

        void loadGroupStateFailure(String error);

        void openGroupSuccess();

        void openGroupFailure();
    }
}
