/*
 * Links a presenter that registers with a password to a view that gets the new-user flag, the
 * phone and the user entity on success, or an error string.
 */
package com.jalviza.pth.ui.profile.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;
import com.jalviza.pth.model.profile.UserEntity;

public interface SetPasswordContract {

    interface View extends IBaseView {
        void registerSuccess(boolean isNewUser, String phone, UserEntity userEntity);
        void registerFailure(String error);
    }

    interface Presenter extends IBasePresenter {
        void register(String password);
    }

}
