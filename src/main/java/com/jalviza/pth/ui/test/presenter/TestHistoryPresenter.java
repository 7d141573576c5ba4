/*
 * Loads the stored user's test history with a signed request and reports the records, no data, or
 * a failure to the view. Each subscription is kept in a CompositeDisposable, so dispose() can
 * cancel any request still in flight before the view goes away.
 */
package com.jalviza.pth.ui.test.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.Exception.ApiException;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.ui.test.contract.TestHistoryContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class TestHistoryPresenter extends BasePresenter<TestHistoryContract.View> implements TestHistoryContract.Presenter {

    /**
     * Once disposed, a CompositeDisposable immediately disposes anything added to it later. A
     * loadData call made after dispose() therefore never reaches the view.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void loadData() {
        long time = System.currentTimeMillis();
        String uid = BaseSettingSp.getInstance().getUserId();
        String sign = "";
        try {
            // The sign is the MD5 of user id, time and salt concatenated; if encoding fails, the
            // request goes out with the empty sign.
            sign = MD5Utils.md5Encode(uid + time + "SIGN_SALT_PLACEHOLDER");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Disposable disposable = NetWorkManager.getRequest().getHistory(uid, time, sign)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    mView.loadDataSuccess(list);
                }, throwable -> {
                    // ApiException code 1 is treated as an empty history, and anything else as a
                    // failure.
                    if (((ApiException) throwable).getCode() == 1) {
                        mView.loadNoData();
                    } else {
                        mView.loadDataFailure();
                    }
                });
        mDisposable.add(disposable);
    }

    public void dispose() {
        if(mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
