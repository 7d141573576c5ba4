/*
 * Summarizes the tests for one displayed date with the highest score and the test count; both
 * boxed values may be null when unset, while getDisplayDate returns an empty string in place of
 * null.
 */
package com.jalviza.pth.model.test;

public class MandarinTestRecordDaily {
    private Float highestScore;
    private Integer testCount;
    private String displayDate;

    public Float getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(Float highestScore) {
        this.highestScore = highestScore;
    }

    public Integer getTestCount() {
        return testCount;
    }

    public void setTestCount(Integer testCount) {
        this.testCount = testCount;
    }

    public String getDisplayDate() {
        return displayDate == null ? "" : displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }
}
