/*
 * Holds a phone and an integer status, both set in the constructor; getPhone returns an empty
 * string instead of null.
 */
package com.jalviza.pth.ui.profile.message;

public class AccoutMessage {
    private String phone;
    private int status;

    public AccoutMessage(String phone, int status) {
        this.phone = phone;
        this.status = status;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public int getStatus() {
        return status;
    }
}
