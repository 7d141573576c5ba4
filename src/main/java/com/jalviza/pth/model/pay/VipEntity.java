/*
 * Mutable holder for one membership price option: label, title, price, description, product id,
 * and a selected flag that a list can toggle.
 */
package com.jalviza.pth.model.pay;

/**
 * 会员价格项：标签、标题、价格、描述、商品 id，及是否选中
 */
public class VipEntity {
    private String tag;
    private String title;
    /**
     * Float, so a fractional price such as 19.9 is kept as given.
     */
    private float price;
    private String des;
    private String productId;
    /**
     * Defaults to false. Nothing here keeps only one option selected, so a caller that toggles one
     * item must clear the others itself.
     */
    private boolean selected;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
