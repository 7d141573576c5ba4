/*
 * Registers the device with a password, along the same path as the SMS-code registration. It
 * builds a salted MD5 signature over device ID, time and password and sends one register request.
 * A switch on the error code saves the user data on success before telling the view. The password
 * goes into the same register argument slot that the SMS flow uses for its code.
 */
package com.jalviza.pth.ui.profile.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.DeviceUtils;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.profile.RegisterResult;
import com.jalviza.pth.ui.profile.contract.SetPasswordContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.View> implements SetPasswordContract.Presenter {
    
    @Override
    public void register(String pwd) {
        long timestamp = System.currentTimeMillis();
        String deviceId = DeviceUtils.getInstance().getDeviceId();
        String signature = "";
        try {
            // Hash input order is device ID, salt, timestamp, then password; the same timestamp
            // variable is sent with the request, so both match.
            signature = MD5Utils.md5Encode(deviceId + "YOUR_SIGN_SALT" + timestamp + pwd);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest()
                .register(deviceId, pwd, "777702", "2021201", timestamp, signature)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<RegisterResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterResult result) {
                        // Only code 0 is success; 50001 shows the server's own message, and other
                        // codes show the fixed network-error text.
                        switch (result.getErrorCode()) {
                            case 0:
                                //注册成功
                                BaseSettingSp.getInstance().setUserStatus(result.getData());
                                mView.registerSuccess(true, null, result.getData());
                                break;
                            case 50001:
                                mView.registerFailure(result.getErrorMsg());
                                break;
                            default:
                                mView.registerFailure("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure ends here with the same fixed message
                        // as unknown error codes.
                        mView.registerFailure("网络异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
