/*
 * Pairs a presenter that loads the user's test history with a view that receives the record list,
 * a no-data signal or a failure.
 */
package com.jalviza.pth.ui.test.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;
import com.jalviza.pth.model.test.MandarinTestRecord;

import java.util.List;

public interface TestHistoryContract {

    interface Presenter extends IBasePresenter {

        void loadData();
    }

    interface View extends IBaseView {

        void loadDataSuccess(List<MandarinTestRecord> records);

        void loadDataFailure();

        void loadNoData();
    }
}
