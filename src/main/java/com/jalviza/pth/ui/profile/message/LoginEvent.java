/*
 * Carries one public boolean flag, set in the constructor, saying whether the user is logged in.
 */
package com.jalviza.pth.ui.profile.message;

public class LoginEvent {

    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
