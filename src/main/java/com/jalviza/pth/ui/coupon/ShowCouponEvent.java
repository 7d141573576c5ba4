/*
 * Carries one NativeCoupon as an event payload; the field is public and can also be read or
 * replaced through the getter and setter.
 */
package com.jalviza.pth.ui.coupon;

import com.jalviza.pth.model.pay.NativeCoupon;

public class ShowCouponEvent {
    public NativeCoupon nativeCoupon;

    public ShowCouponEvent(NativeCoupon nativeCoupon) {
        this.nativeCoupon = nativeCoupon;
    }

    public NativeCoupon getNativeCoupon() {
        return nativeCoupon;
    }

    public void setNativeCoupon(NativeCoupon nativeCoupon) {
        this.nativeCoupon = nativeCoupon;
    }
}
