/*
 * Mutable holder for a coupon's price, expiry value and point time, each exposed through a plain
 * getter and setter with no validation; all three start at zero until set.
 */
package com.jalviza.pth.model.pay;

public class Coupon {

    private int couponPrice;
    private int expireTime;
    private long pointTime;

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public long getPointTime() {
        return pointTime;
    }

    public void setPointTime(long pointTime) {
        this.pointTime = pointTime;
    }


}
