/*
 * Links a presenter that checks an id code to a view told either of success or of an integer
 * failure code.
 */
package com.jalviza.pth.ui.profile.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;

public interface VipCodeContract {

    interface View extends IBaseView{
        void checkSuccess();
        void checkFailure(int code);
    }

    interface Presenter extends IBasePresenter {
        void check(String idCode);
    }

}
