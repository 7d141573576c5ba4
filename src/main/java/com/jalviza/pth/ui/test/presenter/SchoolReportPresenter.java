/*
 * Fetches the signed test report and the signed test history for the stored user and forwards each
 * result to the view. Both methods build the same request signature from the user id, the current
 * time and a fixed salt, then apply the shared response and scheduler transformers. An
 * ApiException with code 1 goes to the view's no-data callback, and any other error goes to its
 * failure callback. The two loads are independent and may be called in any order.
 */
package com.jalviza.pth.ui.test.presenter;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.Exception.ApiException;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.ui.test.contract.SchoolReportContract;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SchoolReportPresenter extends BasePresenter<SchoolReportContract.View> implements SchoolReportContract.Presenter {

    @Override
    public void loadSchoolReportData() {
        long time = System.currentTimeMillis();
        String uid = BaseSettingSp.getInstance().getUserId();
        // The signature is the MD5 of the user id, the timestamp and the salt joined in that
        // order. For example, uid "42" and time 1000 hash "421000" followed by the salt. If
        // encoding fails, the empty default is sent as the sign.
        String sign = "";
        try {
            sign = MD5Utils.md5Encode(uid + time + "SIGN_SALT_PLACEHOLDER");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().getMandarinTestReport(uid, time, sign)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(mandarinTestReport -> {
                    // only the five newest records are shown
                    List<MandarinTestRecord> showRecords = new ArrayList<>();
                    List<MandarinTestRecord> list = mandarinTestReport.getNewestRecords();
                    // Eight records become the first five through subList(0, 5), and three records
                    // are all copied. Either way the view gets a new list, separate from the
                    // report's own list.
                    if (list.size() > 5) {
                        showRecords.addAll(list.subList(0, 5));
                    } else {
                        showRecords.addAll(list);
                    }
                    mView.loadDataSuccess(mandarinTestReport.getDailyRecords(), showRecords);
                }, throwable -> {
                    // Code 1 goes to the no-data screen, and any other code goes to the generic
                    // failure callback.
                    if (((ApiException) throwable).getCode() == 1) {
                        mView.loadNoData();
                    } else {
                        mView.loadDataFailure();
                    }
                });
    }

    @Override
    public void loadHistoryData() {
        long time = System.currentTimeMillis();
        String uid = BaseSettingSp.getInstance().getUserId();
        String sign = "";
        try {
            // Uses the same uid, time and salt signature as the report request above.
            sign = MD5Utils.md5Encode(uid + time + "SIGN_SALT_PLACEHOLDER");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().getHistory(uid, time, sign)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(list -> {
                    mView.loadDataHistorySuccess(list);
                }, throwable -> {
                    // Uses the same code-1 mapping as the report load, but with the
                    // history-specific view callbacks.
                    if (((ApiException) throwable).getCode() == 1) {
                        mView.loadHistoryNoData();
                    } else {
                        mView.loadDataHistoryFailure();
                    }
                });
    }
}
