/*
 * Sends an activation code for the current user. It reads the stored user for its phone number,
 * signs the code with the time and a salt, and sends one activation request. Success or a numeric
 * failure code is then reported to the view. It relies on a user already saved in BaseSettingSp,
 * which the register presenters do on success.
 */
package com.jalviza.pth.ui.profile.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.DeviceUtils;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.profile.BaseResult;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.profile.contract.VipCodeContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class VipCodePresenter extends BasePresenter<VipCodeContract.View> implements VipCodeContract.Presenter {
    @Override
    public void check(String activeCode) {
        // The stored user must be non-null here, because its phone number is read when the request
        // is built below.
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        long timestamp = System.currentTimeMillis();
        String deviceId = DeviceUtils.getInstance().getDeviceId();
        String signature = "";
        try {
            // Unlike the other presenters, the salt comes last here: activation code, timestamp,
            // salt; e.g. code "X" at time 1000 hashes "X" + "1000" + salt.
            signature = MD5Utils.md5Encode(activeCode + timestamp + "YOUR_SIGN_SALT");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest()
                .activeNormal(activeCode, "777702", userEntity.getPhoneNumber(), "2021201", deviceId, timestamp, signature)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Code 0 is success; any other server code is passed to the view
                        // unchanged, so the view decides what to show.
                        if (baseResult.getErrorCode() == 0)
                            mView.checkSuccess();
                        else
                            mView.checkFailure(baseResult.getErrorCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors report 8888 in place of a server code, so the
                        // view handles them through the same checkFailure path.
                        mView.checkFailure(8888);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
