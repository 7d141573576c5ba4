/*
 * Loads the user's practice records for PracticeContract.View and routes the outcome to one of the
 * view's three callbacks. Login state, read from BaseSettingSp, picks the path. Signed-out users
 * get a delayed no-data result without any request. Signed-in users get a signed getPractice
 * request whose results are delivered through the shared scheduler setup.
 */
package com.jalviza.pth.ui.main.presenter;

import android.os.Handler;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.Exception.ApiException;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.practice.MandarinTestPractice;
import com.jalviza.pth.ui.main.contract.PracticeContract;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PracticePresenter extends BasePresenter<PracticeContract.View> implements PracticeContract.Presenter {


    @Override
    public void loadData() {
        // When signed out, the no-data callback is posted 500 ms later rather than called at once.
        // A Handler built this way uses the calling thread's Looper, so loadData must be called
        // from a thread that has one, such as the main thread.
        if (!BaseSettingSp.getInstance().isLogin()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.loadNoData();
                }
            }, 500);
        } else {
            long time = System.currentTimeMillis();
            String userId = BaseSettingSp.getInstance().getUserId();
            String key = "";

            try {
                // The signature is the MD5 of userId, then the millisecond timestamp, then a
                // constant string. The same time value is sent with the request, so both must come
                // from this single currentTimeMillis call.
                key = MD5Utils.md5Encode(userId + time + "YOUR_SIGN_SALT");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // handleResult unwraps the response before the subscriber sees it, and applySchedulers
            // sets the threads the callbacks run on.
            NetWorkManager.getRequest().getPractice(userId, time, key)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<List<MandarinTestPractice>>() {
                        @Override
                        public void accept(List<MandarinTestPractice> list) throws Exception {
                            mView.loadDataSuccess(list);
                        }
                    }, throwable -> {
                        // An error code of 1 is treated as an empty result and shown as no data.
                        // Every other code is shown as a load failure.
                        if (((ApiException) throwable).getCode() == 1) {
                            mView.loadNoData();
                        } else {
                            mView.loadDataFailure();
                        }
                    });
        }
    }
}
