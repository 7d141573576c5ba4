/*
 * The practice screen's view and presenter contract. PracticePresenter answers loadData by calling
 * one of the view's three callbacks: loadDataSuccess with the fetched list, loadNoData when there
 * is nothing to show, or loadDataFailure when the request fails.
 */
package com.jalviza.pth.ui.main.contract;

import com.jalviza.pth.common.base.IBasePresenter;
import com.jalviza.pth.common.base.IBaseView;
import com.jalviza.pth.model.practice.MandarinTestPractice;

import java.util.List;

public interface PracticeContract {

    interface View extends IBaseView {
        /**
         * 加载数据成功
         *
         * @param mandarinTestPracticeList
         */
        void loadDataSuccess(List<MandarinTestPractice> mandarinTestPracticeList);

        /**
         * 加载没有数据
         */
        void loadNoData();

        /**
         * 加载数据失败
         */
        void loadDataFailure();
    }

    interface Presenter extends IBasePresenter {
        /**
         * 加载练习数据
         */
        void loadData();
    }
}
