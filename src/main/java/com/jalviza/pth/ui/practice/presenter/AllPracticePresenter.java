/*
 * Fetches the user's scores for one special type. When the user is logged in, it signs the user
 * id, the type and the current time with MD5, calls querySpecial, and hands the unwrapped list or
 * any error to the view. A logged-out user gets queryScoreFailure at once and no request is made.
 */
package com.jalviza.pth.ui.practice.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.practice.SpecialData;
import com.jalviza.pth.ui.practice.contract.AllPracticeContract;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AllPracticePresenter extends BasePresenter<AllPracticeContract.View> implements AllPracticeContract.Presenter {

    @Override
    public void queryScore(int specialType) {
        if (BaseSettingSp.getInstance().isLogin()) {
            long time = System.currentTimeMillis();
            String uuid = BaseSettingSp.getInstance().getUserId();
            String sign = "";
            try {
                // The signature is the MD5 of the user id, the type and the millisecond time,
                // concatenated with a fixed salt; for example, id u1, type 1 and time 1000 hash
                // u111000 followed by the salt. The same time value is sent with it in the
                // request.
                sign = MD5Utils.md5Encode(uuid + specialType + time + "YOUR_SIGN_SALT");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The response passes through handleResult and applySchedulers before subscribe.
            // Success delivers the list to queryScoreSuccess, and any Throwable that reaches the
            // subscriber goes to queryScoreFailure.
            NetWorkManager.getRequest().querySpecial(uuid, specialType, time, sign)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Consumer<List<SpecialData>>() {
                        @Override
                        public void accept(List<SpecialData> list) throws Exception {
                            mView.queryScoreSuccess(list);
                        }
                    }, throwable -> mView.queryScoreFailure());
        } else {
            mView.queryScoreFailure();
        }
    }
}
