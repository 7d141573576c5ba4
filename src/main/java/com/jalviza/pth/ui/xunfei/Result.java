/*
 * Holds the evaluation of one whole read text: five float scores, a rejection flag, and the
 * results of its sentences in document order, all serializable together.
 */
package com.jalviza.pth.ui.xunfei;

import com.jalviza.pth.ui.xunfei.entity.Sentence;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 讯飞评测结果（整篇）：总分与各分项，是否被判为乱读，以及逐句结果
 */
public class Result implements Serializable {
    // 乱读（与参考文本不符）时为 true
    public boolean is_rejected;

    /**
     * Scores that XmlResultParser could not find or parse are stored as 0, so 0 does not tell a
     * missing score from a real zero.
     */
    private float total_score;
    private float phone_score;
    private float fluency_score;
    private float integrity_score;
    private float tone_score;
    /**
     * Created eagerly and with no setter: callers add to the live list returned by getSentences,
     * so it is never null.
     */
    private ArrayList<Sentence> sentences = new ArrayList<>();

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

    public float getFluency_score() {
        return fluency_score;
    }

    public void setFluency_score(float fluency_score) {
        this.fluency_score = fluency_score;
    }

    public float getIntegrity_score() {
        return integrity_score;
    }

    public void setIntegrity_score(float integrity_score) {
        this.integrity_score = integrity_score;
    }

    public float getTone_score() {
        return tone_score;
    }

    public void setTone_score(float tone_score) {
        this.tone_score = tone_score;
    }

    public ArrayList<Sentence> getSentences() {
        return sentences;
    }
}
