/*
 * An empty view and presenter pair for the test screen, adding nothing to the base interfaces.
 */
package com.jalviza.pth.ui.main.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;

public interface TestContract {

    interface View extends IBaseView {}

    interface Presenter extends IBasePresenter {}
}
