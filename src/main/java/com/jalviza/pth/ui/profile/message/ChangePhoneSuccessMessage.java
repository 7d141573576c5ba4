/*
 * Holds no data, so its type alone is the signal it carries.
 */
package com.jalviza.pth.ui.profile.message;

public class ChangePhoneSuccessMessage {
    public ChangePhoneSuccessMessage() {
    }
}
