/*
 * Links a presenter that uploads a practice score with its recording file name to a view that
 * hears only whether the upload succeeded or failed.
 */
package com.jalviza.pth.ui.practice.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;

public interface SingleTestResultContract {

    interface Presenter extends IBasePresenter {

        void uploadRecord(int type, int score, String fileName);

    }

    interface View extends IBaseView {

        void uploadRecordSuccess();

        void uploadRecordFailure();
    }
}
