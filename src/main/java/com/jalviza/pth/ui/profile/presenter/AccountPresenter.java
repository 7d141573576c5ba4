/*
 * Checks whether an account is already registered. It signs the account name with a salt and the
 * current time and sends one check request on the schedulers from SchedulerProvider. It then maps
 * the server's error code onto the view's success and failure callbacks. Unlike the register
 * presenters, a nonzero code can mean success here, and nothing is stored locally.
 */
package com.jalviza.pth.ui.profile.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.profile.CheckRegResult;
import com.jalviza.pth.ui.profile.contract.AccountContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {
    @Override
    public void checkUser(String account) {
        long timestamp = System.currentTimeMillis();
        String signature = "";
        try {
            // Signature input is account, salt, then timestamp, with no device ID; e.g. account
            // "a" at time 1000 hashes "a" + salt + "1000".
            signature = MD5Utils.md5Encode(account + "YOUR_SIGN_SALT" + timestamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest()
                .checkReg(account, timestamp, signature, "2021201")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<CheckRegResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckRegResult result) {
                        // 50001 means the user exists and forwards whether a password is set.
                        // 40002 means no such user, so the password flag is forced to false. Any
                        // other code, including 0, goes to checkUserFailure with the server's
                        // message.
                        switch (result.getErrorCode()) {
                            case 50001:
                                //用户已存在
                                mView.checkUserSuccess(true, result.isPwd());
                                break;
                            case 40002:
                                //用户不存在
                                mView.checkUserSuccess(false, false);
                                break;
                            default:
                                //出现错误
                                mView.checkUserFailure(result.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the register flows, the exception's own message reaches the view
                        // here, and Throwable.getMessage may return null.
                        mView.checkUserFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
