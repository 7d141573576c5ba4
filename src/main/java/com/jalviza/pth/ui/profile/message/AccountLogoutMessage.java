/*
 * Carries one integer status, set in the constructor and read back through getStatus.
 */
package com.jalviza.pth.ui.profile.message;

public class AccountLogoutMessage {

    private int mStatus;

    public int getStatus() {
        return mStatus;
    }

    public AccountLogoutMessage(int status) {
        this.mStatus = status;
    }
}
