/*
 * Links a presenter that checks a phone to a view told whether the user is registered and has a
 * password, or given an error.
 */
package com.jalviza.pth.ui.profile.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;

public interface AccountContract {

    interface View extends IBaseView {
        void checkUserSuccess(boolean isRegister, boolean isRegisterPassword);
        void checkUserFailure(String error);
    }

    interface Presenter extends IBasePresenter {
        void checkUser(String phone);
    }

}
