/*
 * Polls the running processes after a start to see whether an app-market process is running,
 * posting a RateEvent once it finds one or once PthApplication.getAppCount() is zero.
 * onStartCommand queues a message for 10 seconds later; handleMessage posts timer, which posts
 * searchAppRunning, which either calls rateSuccess or queues another message 3 seconds later. For
 * example, with no success, checks run at about 10, 13 and 16 seconds with count 0, 1 and 2, and
 * the check at 19 seconds sees count 3 and stops the service.
 */
package com.jalviza.pth.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.jalviza.pth.PthApplication;
import com.jalviza.pth.common.tools.AppMarket;
import com.jalviza.pth.common.tools.RateEvent;
import com.jalviza.pth.view.ProcessManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketListenService extends Service {

    Context                         context;
    int                             startId;
    /**
     * Failed checks so far, shared by every polling chain that a repeated start creates.
     */
    int                             count = 0;
    List<String>                    list  = new ArrayList<>();
    Handler                         handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                Log.i("timer", ".");
                handler.post(timer);
            }
        }
    };
    Runnable                        timer   = new Runnable() {

        @Override
        public void run() {
            handler.post(searchAppRunning);
        }
    };
    Runnable                        searchAppRunning = new Runnable() {

        @Override public void run() {
            list = ProcessManager.getRunningAppProcessName(context);
            Log.i("state", (PthApplication.getAppCount() == 0)+"");
            if (count < 3) {
                List<String> appMarketList = AppMarket.getAppMarketList();
                // retainAll narrows list in place to names also in the market list, so a non-empty
                // result means a market process is running.
                list.retainAll(appMarketList);
                if (list.size() > 0) {
                    rateSuccess();
                } else {
                    // With no market process found, an app count of zero also counts as success.
                    if(PthApplication.getAppCount() == 0){
                        rateSuccess();
                    }else {
                        count++;
                        Message msg = Message.obtain();
                        msg.what = 0;
                        handler.sendMessageDelayed(msg, 3000);
                    }
                }
            } else {
                handler.removeCallbacks(timer);
                // stopSelf(startId) stops the service only if startId matches the latest start
                // request.
                stopSelf(startId);
            }
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the latest startId is kept, and each start queues its own message, so repeated
        // starts run parallel checks that share count.
        this.startId = startId;
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessageDelayed(msg, 10000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        stopSelf(startId);
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    private void rateSuccess(){
        // Setting count to 3 makes any check still queued take the stop branch instead of polling
        // again.
        count = 3;
        handler.removeCallbacks(timer);
        EventBus.getDefault().post(new RateEvent());
        stopSelf(startId);
    }
}
