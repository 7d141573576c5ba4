/*
 * Holds a locally stored coupon: a nullable Long id, a face value, the time it was received as
 * text, and a validity duration. The four-argument constructor sets every field, and the empty
 * constructor leaves the defaults.
 */
package com.jalviza.pth.model.pay;

/**
 * 本地保存的优惠券（greenDAO 实体，表由 NativeCouponDao 维护）：面额、领取时间、有效时长
 */
public class NativeCoupon {
    /**
     * Boxed Long, unlike the int fields, so it can stay null on an object that has not been given
     * a key.
     */
    private Long id;
    private int price;
    private String receiveTime;
    private int duration;

    public NativeCoupon(Long id, int price, String receiveTime, int duration) {
        this.id = id;
        this.price = price;
        this.receiveTime = receiveTime;
        this.duration = duration;
    }

    public NativeCoupon() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
