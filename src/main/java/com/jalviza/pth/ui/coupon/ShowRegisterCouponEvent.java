/*
 * Carries no fields, so the event type itself is the whole message.
 */
package com.jalviza.pth.ui.coupon;

public class ShowRegisterCouponEvent {
    /**
     * 展示注册优惠券
     */
    public ShowRegisterCouponEvent() {
    }
}
