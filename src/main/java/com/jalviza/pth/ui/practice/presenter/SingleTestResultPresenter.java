/*
 * Uploads a finished practice score. It reads the stored user, remaps type 5 to 44, signs the
 * user's uuid, the type and the current time with MD5, and sends the type, score and file name
 * through specialRecord. The view gets uploadRecordSuccess only when the reply has error code 0;
 * any other code, or a stream error, gives uploadRecordFailure.
 */
package com.jalviza.pth.ui.practice.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.profile.BaseResult;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.practice.contract.SingleTestResultContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public class SingleTestResultPresenter extends BasePresenter<SingleTestResultContract.View> implements SingleTestResultContract.Presenter {
    @Override
    public void uploadRecord(int type, int score, String fileName) {
        // There is no login check here, so a stored user must be present, since its uuid is read
        // twice below.
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        // The remap happens before signing, so the signature and the request both carry 44 rather
        // than 5.
        if (type == 5) {
            type = 44;//type 5 is recorded under id 44
        }
        long time = System.currentTimeMillis();
        String sign = "";
        try {
            // Uses the same signing scheme as the score query: uuid, type and time concatenated
            // with the fixed salt. The score and file name are not part of the hash.
            sign = MD5Utils.md5Encode(userEntity.getUuid() + type + time + "YOUR_SIGN_SALT");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // There is no handleResult step here, so the raw BaseResult reaches onNext and its error
        // code is checked by hand.
        NetWorkManager.getRequest().specialRecord(userEntity.getUuid(), type, score, fileName, time, sign)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getErrorCode() == 0) {
                            mView.uploadRecordSuccess();
                        } else {
                            mView.uploadRecordFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.uploadRecordFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
