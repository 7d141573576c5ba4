/*
 * Holds payment channel and order type codes and builds order numbers.
 */
package com.jalviza.pth.common.payment;

import com.jalviza.pth.common.tools.StringUtils;

public class PaymentUtil {
    /*********** 支付渠道 *************/
    public static final String CHANNEL_WECHAT = "wx";
    public static final String CHANNEL_ALIPAY = "alipay";

    /*********** 订单类型 *************/
    public static final int BUY_VIP = 0;

    /**
     * For BUY_VIP the number joins "777", the current epoch milliseconds and
     * StringUtils.getRandom(6); any other type yields an empty string.
     */
    public static String getPayOrderId(int orderType) {
        long orderId = System.currentTimeMillis();
        String number = "";
        switch (orderType) {
            case BUY_VIP:
                number = "777" + orderId + StringUtils.getRandom(6);
                break;
        }
        return number;
    }
}
