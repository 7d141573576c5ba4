/*
 * Pairs a presenter that loads a user's test report and test history with a view that receives
 * each outcome. In SchoolReportPresenter each load ends in exactly one of three view callbacks:
 * success with data, no data, or failure.
 */
package com.jalviza.pth.ui.test.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.MandarinTestRecordDaily;

import java.util.List;

public interface SchoolReportContract {

    interface Presenter extends IBasePresenter {

        void loadSchoolReportData();
        void loadHistoryData();
    }

    interface View extends IBaseView {

        void loadDataSuccess(List<MandarinTestRecordDaily> dailyRecords, List<MandarinTestRecord> records);

        void loadDataFailure();

        void loadDataHistorySuccess(List<MandarinTestRecord> records);

        void loadDataHistoryFailure();

        void loadNoData();

        void loadHistoryNoData();
    }
}
