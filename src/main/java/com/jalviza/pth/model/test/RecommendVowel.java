/*
 * Holds a vowel string and an int times count; getVowel returns an empty string for null, and
 * times defaults to 0.
 */
package com.jalviza.pth.model.test;

public class RecommendVowel {
    private String vowel;
    private int times;

    public String getVowel() {
        return vowel == null ? "" : vowel;
    }

    public void setVowel(String vowel) {
        this.vowel = vowel;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
