/*
 * Runs a payment request off the UI thread: the order body is turned into JSON, posted to the
 * payment endpoint, and the raw response text is handed to Pingpp.createPayment on the UI thread.
 * Any failure along the way, whether an exception or a non-200 status, becomes a null result,
 * which onPostExecute turns into a toast instead of a payment. The activity passed to the
 * constructor is kept for both the toast and the payment call.
 */
package com.jalviza.pth.common.payment;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.tools.ToastUtils;
import com.pingplusplus.android.Pingpp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PaymentTask extends AsyncTask<PFPayBody, Void, String> {
    private Activity context; //应用的 Context
    public PaymentTask(Activity activity){this.context = activity;}

    @Override
    protected String doInBackground(PFPayBody... pfPayBodies) {
        // Only the first body passed to execute is used.
        PFPayBody pfPayBody = pfPayBodies[0];

        String data = null;
        try {
            JSONObject object = new JSONObject();
            object.put("orderNo", pfPayBody.getOrderNo());
            object.put("productId", pfPayBody.getProductId());
            object.put("phoneNumber", pfPayBody.getPhoneNumber());
            object.put("price", pfPayBody.getPrice());
            object.put("payChannel", pfPayBody.getPayChannel());
            object.put("appChannel", pfPayBody.getAppChannel());
            object.put("appVersion", pfPayBody.getAppVersion());
            object.put("orderType", pfPayBody.getOrderType());
            // Exceptions from building the JSON or from the network are caught below, leaving data
            // null.
            data = postJson(NetWorkManager.rewrite("https://api.edu-service.example/Profession/OrgPayment/PandaPSC"),
                    object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(String s) {
        if (s == null) {//如果未获取到服务端返回的charge对象数据，请检查配置
            ToastUtils.showToastCustomize(context, "购买遇到问题，请重试");
            return;
        }
        Pingpp.createPayment(context, s);
    }

    /**
     * Posts the JSON and returns the whole response body, read as UTF-8 with the line breaks
     * dropped, or null when the status is anything but 200; IO errors propagate to the caller.
     */
    private static String postJson(String url, String json) throws IOException {
        URL postUrl = new URL(url);       // 创建一个URL对象
        HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();  //打开链接
        try {
            // 设置8秒的连接超时时间
            connection.setConnectTimeout(8000);
            // 设置8秒的读取返回数据超时时间
            connection.setReadTimeout(8000);
            connection.setRequestMethod("POST");       //设置请求方式为 POST
            connection.setRequestProperty("Content-Type", "application/json");  //设置请求体为json
            connection.setDoOutput(true);
            connection.setDoInput(true);
            OutputStream outputStream = connection.getOutputStream();
            try {
                outputStream.write(json.getBytes());
            } finally {
                outputStream.close();
            }
            // Reading the status code sends the request and waits for the reply, up to the 8
            // second read timeout.
            if (connection.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8")); //通过HttpURlConnetion 读取远端数据
                try {
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    return builder.toString();
                } finally {
                    reader.close();
                }
            }
            return null;
        } finally {
            connection.disconnect();
        }
    }
}
