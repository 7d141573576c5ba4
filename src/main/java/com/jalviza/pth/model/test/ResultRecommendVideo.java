/*
 * Holds a vowel string plus play and selection flags for one entry; both booleans start false, and
 * getVowel turns null into an empty string.
 */
package com.jalviza.pth.model.test;

/**
 * 结果页推荐视频
 */

public class ResultRecommendVideo {
    //是否正在播放
    private boolean isPlaying;
    private String vowel;
    //是否被选中
    private boolean isSelected;

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * The setter's parameter is named playing, so the assignment to isPlaying needs no this
     * prefix.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getVowel() {
        return vowel == null ? "" : vowel;
    }

    public void setVowel(String vowel) {
        this.vowel = vowel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
