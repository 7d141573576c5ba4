/*
 * Caches server-side key/value parameters in a static map and serves them as switches, ints and
 * strings, each with a caller default. Every getter first calls refreshData. That reloads the map
 * from the JSON saved in BaseSettingSp when the map is empty, and starts GetParam when no fetch
 * has succeeded yet or ten minutes have passed. GetParam is asynchronous, so the current read uses
 * whatever the map already holds. On success the list replaces the map and is saved; on failure
 * the saved JSON is reloaded.
 */
package com.jalviza.pth.common.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.model.profile.PFAppConfig;
import com.jalviza.pth.ui.main.message.GetParamEvent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ParamTools {
    /**
     * Time in ms of the last successful fetch; 0 means none, which makes refreshData start a fetch
     * on every read until one succeeds.
     */
    private static long lastTime;

    //参数存储集合
    public static Map<String,String> paramList= new HashMap<String,String>();

    public static void GetParam()
    {
        long time=System.currentTimeMillis();
        String siture = "";
        try {
            // The signature is the MD5 of app id, sign key and the same time value sent with the
            // request; if encoding fails, siture keeps its initial value and the request still
            // goes out.
            siture = MD5Utils.md5Encode("YOUR_APP_ID"+"YOUR_SIGN_KEY"+time);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetWorkManager.getRequest().getOnlineParameter("YOUR_APP_ID", time,siture)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                    EventBus.getDefault().post(new GetParamEvent(true));
                    lastTime =System.currentTimeMillis();
                    listToMap(s);
                    // Saving the map as JSON lets stringToMap restore it after a failed fetch or
                    // when the map is empty.
                    BaseSettingSp.getInstance().setParams(JSON.toJSONString(paramList));
                },throwable -> {
                    EventBus.getDefault().post(new GetParamEvent(false));
                    // A blank saved value leaves the current map unchanged.
                    stringToMap(BaseSettingSp.getInstance().getParams());
                });
    }


   public static boolean getSwitch(String key,boolean defaultSwitch){
        refreshData();
        if (paramList==null||paramList.size()==0){
            //没有值
            return defaultSwitch;
        }else {
            String value = paramList.get(key);
            if (value==null){
                return defaultSwitch;
            }else {
                // Matching is exact and case-sensitive: "on" gives true, "off" gives false, and
                // any other value, such as "ON" or "1", gives the default.
                if (value.equals("on")){
                    return true;
                }else  if(value.equals("off")){
                    return false;
                }else {
                    return defaultSwitch;
                }
            }
        }
   }

    private static void refreshData(){
        if (paramList==null||paramList.size()==0){
            stringToMap(BaseSettingSp.getInstance().getParams());
        }
        // 10*60*1000 = 600000 ms, i.e. ten minutes after the last success.
        if (lastTime==0||System.currentTimeMillis()-lastTime>=10*60*1000){
            GetParam();
        }
    }
    public static int getInt(String key,int defaultInt){
        refreshData();
        if (paramList==null||paramList.size()==0){
            //没有值
            return defaultInt;
        }else {
            String value = paramList.get(key);
            if (value==null){
                return defaultInt;
            }else {
                try{
                    // Only plain decimal integers parse; "1.5", " 7" or an out-of-range value fall
                    // back to defaultInt.
                    int num = Integer.parseInt(value);
                    return num;
                }catch (NumberFormatException e){
                    return defaultInt;
                }
            }
        }
    }

    public static String getString(String key,String defaultStr){
        refreshData();
        if (paramList==null||paramList.size()==0){
            //没有值
            return defaultStr;
        }else {
            String value = paramList.get(key);
            if (value==null){
                return defaultStr;
            }else {
                return value;
            }
        }
    }

    public static void listToMap(List<PFAppConfig> list) {
        // Clearing first drops keys the server no longer returns; a repeated title keeps the value
        // of its last occurrence.
        paramList.clear();
        for (int i = 0; i < list.size(); i++) {
            paramList.put(list.get(i).getTitle(),list.get(i).getValue());
        }

    }

    public static void stringToMap(String mapString) {
        if (!Utils.isBlank(mapString)){
            // The parsed JSONObject replaces the map object itself; values written by GetParam are
            // strings, so the unchecked cast holds for data saved there.
            paramList =(Map<String,String>) (Map) JSONObject.parseObject(mapString);
        }

    }
}
