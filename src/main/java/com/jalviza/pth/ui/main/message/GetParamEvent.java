/*
 * A message holding one boolean flag. The flag is set by the constructor and can later be read or
 * replaced through its getter and setter.
 */
package com.jalviza.pth.ui.main.message;

public class GetParamEvent {

    private boolean isGetParam;

    public GetParamEvent(boolean isGetParam) {
        this.isGetParam = isGetParam;
    }

    public boolean isGetParam() {
        return isGetParam;
    }

    public void setGetParam(boolean getParam) {
        isGetParam = getParam;
    }
}
