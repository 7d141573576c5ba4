/*
 * Request body for a material correction. The uuid, phone number, position and text are set
 * through setters, and with no getters a field-based serializer must read them.
 */
package com.jalviza.pth.model.profile;

/**
 * 练习材料纠错反馈（Feedback/material 的 JSON 请求体）
 */
public class MaterialFeedback {
    private String uuid;
    private String phoneNumber;
    private int pos;
    private String content;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
