/*
 * Pairs a presenter that fetches per-practice scores for one special type with a view that
 * receives either the list of SpecialData or a bare failure callback that carries no error detail.
 */
package com.jalviza.pth.ui.practice.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;
import com.jalviza.pth.model.practice.SpecialData;

import java.util.List;

public interface AllPracticeContract {

    interface Presenter extends IBasePresenter {

        void queryScore(int specialType);

    }

    interface View extends IBaseView {

        void queryScoreSuccess(List<SpecialData> list);

        void queryScoreFailure();
    }
}
