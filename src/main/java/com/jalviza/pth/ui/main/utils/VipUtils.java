/*
 * Helpers for VIP purchases. checkVip sends a signed checkOrder request and reports the outcome
 * through an OnAccountBaseListener. On success it first calls ProfileUtils.getUser. toVip opens
 * PandaVipActivity and tags the launch with a source string.
 */
package com.jalviza.pth.ui.main.utils;

import android.app.Activity;
import android.content.Intent;

import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.pay.VipEntity;
import com.jalviza.pth.ui.main.PandaVipActivity;
import com.jalviza.pth.ui.profile.utils.OnAccountBaseListener;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;

public class VipUtils {
    public static void checkVip(VipEntity entity, String paySource, String payType, String orderSource, final OnAccountBaseListener onAccountBaseListener) {
        long time = System.currentTimeMillis();
        String key = "";
        String productIdValue = "";
        // A null or empty paySource falls back to the entity's product id, so entity may be null
        // only when paySource is non-empty.
        if (paySource == null || paySource.equals("")) {
            productIdValue = entity.getProductId();
        } else {
            productIdValue = paySource;
        }
        try {
            // The signed string is productIdValue, payType, orderSource, a constant string, then
            // the timestamp. This puts the time after the constant, the reverse of
            // PracticePresenter's order. The same time value is sent alongside, so the two must
            // stay paired.
            key = MD5Utils.md5Encode(productIdValue + payType + orderSource + "YOUR_SIGN_SALT" + time);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().checkOrder(productIdValue, payType, orderSource, time, key)
                .compose(ResponseTransformer.handleNoDataResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aBoolean) throws Exception {
                        // The listener receives true only after ProfileUtils.getUser has been
                        // called. Any error in the chain reports false, and neither path passes a
                        // second argument.
                        ProfileUtils.getUser();
                        onAccountBaseListener.onComplete(true, null);
                    }
                }, throwable -> {
                    onAccountBaseListener.onComplete(false, null);
                });
    }

    /**
     * Starts PandaVipActivity from the given activity and passes source under the extra key
     * "source".
     */
    public static void toVip(Activity context, String source) {
        Intent intent = new Intent(context, PandaVipActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }
}
