/*
 * Has no fields; only its type carries meaning for whoever receives it.
 */
package com.jalviza.pth.ui.profile.message;

public class ToBuyVipEvent {

    public ToBuyVipEvent() {
    }

}
