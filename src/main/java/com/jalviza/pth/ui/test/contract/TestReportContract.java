/*
 * Pairs a presenter that fetches the per-item data of one test, identified by rid, with a view
 * that receives the parsed entity list or a failure message.
 */
package com.jalviza.pth.ui.test.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;
import com.jalviza.pth.model.test.UploadRecordEntity;

import java.util.List;

public interface TestReportContract {

    interface Presenter extends IBasePresenter {

        void downTestReport(String rid);
    }

    interface View extends IBaseView {

        void downTestReportComplete(List<UploadRecordEntity> entityList);
        void downTestReportFailure(String message);
    }
}
