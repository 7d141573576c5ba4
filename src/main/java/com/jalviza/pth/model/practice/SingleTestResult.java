/*
 * Mutable holder for one evaluated character: its text, pinyin forms, split parts and their
 * scores, tone, band, and recording offsets. Every String getter returns an empty string in place
 * of null, so display code can bind them without checks. Numeric fields default to 0, which lies
 * outside the 1 to 3 band range, so an unset band matches no colour.
 */
package com.jalviza.pth.model.practice;

/**
 * Scores of one evaluated character, shown in the result dialog. wrong is the band: 1 red,
 * 2 orange, 3 correct. start/end (ms) locate the character in the user's recording, and pinYinTs
 * is its tone-numbered pinyin.
 */
public class SingleTestResult {
    private String word;
    private String pinYin;
    private String pinYinTs;
    private String sheng;
    private String yun;
    /**
     * These three scores are floats with no range check here; each holds whatever its setter is
     * given.
     */
    private float shengScore;
    private float yunScore;
    private float toneScore;
    private int tone;
    private int wrong;
    private int pos;
    private int currentPos;
    private long start;
    private long end;

    public String getWord() {
        return word == null ? "" : word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinYin() {
        return pinYin == null ? "" : pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getPinYinTs() {
        return pinYinTs == null ? "" : pinYinTs;
    }

    public void setPinYinTs(String pinYinTs) {
        this.pinYinTs = pinYinTs;
    }

    public String getSheng() {
        return sheng == null ? "" : sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getYun() {
        return yun == null ? "" : yun;
    }

    public void setYun(String yun) {
        this.yun = yun;
    }

    public float getShengScore() {
        return shengScore;
    }

    public void setShengScore(float shengScore) {
        this.shengScore = shengScore;
    }

    public float getYunScore() {
        return yunScore;
    }

    public void setYunScore(float yunScore) {
        this.yunScore = yunScore;
    }

    public float getToneScore() {
        return toneScore;
    }

    public void setToneScore(float toneScore) {
        this.toneScore = toneScore;
    }

    public int getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    /**
     * Returns the int band, not a boolean despite the is prefix, so compare it against 1, 2 or 3.
     */
    public int isWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    /**
     * start and end are milliseconds into the recording, so end minus start is the character's
     * length; a character spoken from 1200 to 1650 lasts 450 ms.
     */
    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
