package com.jalviza.pth.model.practice;

/**
 * Server average score of one practice set; specialNo is the set's zero-based position.
 */
public class SpecialData {
    private int specialNo;
    private float averageScore;

    public int getSpecialNo() {
        return specialNo;
    }

    public float getAverageScore() {
        return averageScore;
    }
}
