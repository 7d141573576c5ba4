/*
 * Review shown on the member page. With no setters and no constructor, its fields keep their
 * defaults unless they are filled reflectively.
 */
package com.jalviza.pth.model.pay;

/**
 * 会员页的用户评价
 */
public class VipCommentBean {
    private String userName;
    private String title;
    private String des;
    private int iconRes;

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getIconRes() {
        return iconRes;
    }
}
