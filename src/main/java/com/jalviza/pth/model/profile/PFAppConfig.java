/*
 * One online parameter pair. value has no setter, so only reflection or parsing can fill it, while
 * title can also be set directly.
 */
package com.jalviza.pth.model.profile;

/**
 * 在线参数：title 为参数名，value 为参数值
 */
public class PFAppConfig {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

}
