/*
 * Pairs a presenter that converts one recorded test section to MP3 with a view that learns the
 * result for the same position.
 */
package com.jalviza.pth.ui.test.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;

public interface TestContract {

    interface Presenter extends IBasePresenter {

        void convert(int position, String no);
    }

    interface View extends IBaseView {

        void convertFailure(int position);
        void convertComplete(int position);
    }
}
