package com.jalviza.pth.model.profile;

/**
 * 练习材料纠错反馈（Feedback/material 的 JSON 请求体）
 */
public class MaterialFeedback {
    private String uuid;
    private String phoneNumber;
    private int pos;
    private String content;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
