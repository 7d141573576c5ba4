/*
 * Holds one sentence's text and three scores from the evaluation, filled in by XmlResultParser.
 */
package com.jalviza.pth.ui.xunfei.entity;

import java.io.Serializable;

/**
 * 讯飞评测结果中的一句（<sentence> 节点）：内容与得分
 */
public class Sentence implements Serializable {
    /**
     * Stays null until set; the parser always sets it, using an empty string when the attribute is
     * absent.
     */
    private String content;
    /**
     * Set to 0 when the attribute is missing or unparsable, same as the other scores.
     */
    private float total_score;
    private float phone_score;
    private float tone_score;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getTotal_score() {
        return total_score;
    }

    public void setTotal_score(float total_score) {
        this.total_score = total_score;
    }

    public float getPhone_score() {
        return phone_score;
    }

    public void setPhone_score(float phone_score) {
        this.phone_score = phone_score;
    }

    public float getTone_score() {
        return tone_score;
    }

    public void setTone_score(float tone_score) {
        this.tone_score = tone_score;
    }
}
