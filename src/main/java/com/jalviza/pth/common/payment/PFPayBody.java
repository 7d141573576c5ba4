/*
 * Holds the order fields sent to the payment endpoint; they are set once through the constructor
 * and read back through getters, with no setters.
 */
package com.jalviza.pth.common.payment;

public class PFPayBody {
    private String orderNo;     //订单号
    private String productId;   //商品ID
    private String phoneNumber; //用户手机号
    private Float price; //价格
    private String payChannel;  //支付渠道(ALI或微信）
    private String appChannel;  //渠道
    private String appVersion;  //版本
    private Integer orderType;  //订单类型

    /**
     * Any argument may be null, and the getters decide how each null surfaces.
     */
    public PFPayBody(String orderNo, String productId, String phoneNumber, Float price, String payChannel, String appChannel, String appVersion, Integer orderType) {
        this.orderNo = orderNo;
        this.productId = productId;
        this.phoneNumber = phoneNumber;
        this.price = price;
        this.payChannel = payChannel;
        this.appChannel = appChannel;
        this.appVersion = appVersion;
        this.orderType = orderType;
    }

    /**
     * Every String getter returns an empty string in place of null, so the JSON built from these
     * getters never carries a null text field.
     */
    public String getOrderNo() {
        return orderNo == null? "" : orderNo;
    }

    public String getProductId() {
        return productId == null? "" : productId;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    /**
     * Price and order type are returned as stored and may be null, unlike the text getters.
     */
    public Float getPrice() {
        return price;
    }

    public String getPayChannel() {
        return payChannel == null ? "" : payChannel;
    }

    public String getAppChannel() {
        return appChannel == null ? "" : appChannel;
    }

    public String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    public Integer getOrderType() {
        return orderType;
    }

}
