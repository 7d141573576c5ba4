/*
 * Holds no state; the type of the instance is the whole signal.
 */
package com.jalviza.pth.ui.profile.message;

public class AccountLogonSuccessMessage {
    public AccountLogonSuccessMessage() {
    }
}
