/*
 * Pairs a presenter that uploads a finished test with a view told whether the upload succeeded.
 * uploadMp3 sends the data file and the section recordings, while uploadNoMp3 sends only the data
 * file; both end by posting the record itself.
 */
package com.jalviza.pth.ui.test.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.UploadRecordEntity;

import java.util.List;

public interface TestResultContract {

    interface Presenter extends IBasePresenter {

        void uploadRecord(MandarinTestRecord mandarinTestRecord);
        void uploadNoMp3(String rid, List<UploadRecordEntity> uploadRecordEntityList, MandarinTestRecord mandarinTestRecord);
        void uploadMp3(String rid, List<UploadRecordEntity> uploadRecordEntityList, MandarinTestRecord mandarinTestRecord);
    }

    interface View extends IBaseView {

        void uploadRecordSuccess();

        void uploadRecordFailure();
    }
}
