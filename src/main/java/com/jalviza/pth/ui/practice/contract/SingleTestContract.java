/*
 * Defines a presenter that converts a recording for a given position and a view that is told, with
 * that same position, whether the conversion finished or failed.
 */
package com.jalviza.pth.ui.practice.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;

public interface SingleTestContract {

    interface Presenter extends IBasePresenter {
        void convert(int pos, String fileName);
    }

    interface View extends IBaseView {
        void convertComplete(int pos);

        void convertFailure(int pos);
    }
}
