/*
 * Holds one membership-privilege entry made of a title, an int resource value and a description,
 * with each setter storing its value unchecked.
 */
package com.jalviza.pth.model.pay;

/**
 * 会员特权
 */
public class VipBean {
    private String title;
    private int vipRes;
    private String des;

    /**
     * Returns an empty string instead of null, so the title can be shown without a null check;
     * getDes below follows the same rule.
     */
    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVipRes() {
        return vipRes;
    }

    public void setVipRes(int vipRes) {
        this.vipRes = vipRes;
    }

    public String getDes() {
        if (des == null) {
            return "";
        }
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
