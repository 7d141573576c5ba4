/*
 * Holds one test paper's number, average score and test count; the two Integer fields can be null
 * when unset, while averageScore is a primitive that defaults to 0.
 */
package com.jalviza.pth.model.practice;

public class MandarinTestPractice {

    private Integer paperNo;
    private float averageScore;
    private Integer testCount;

    public Integer getPaperNo() {
        return paperNo;
    }

    public void setPaperNo(Integer paperNo) {
        this.paperNo = paperNo;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(float averageScore) {
        this.averageScore = averageScore;
    }

    public Integer getTestCount() {
        return testCount;
    }

    public void setTestCount(Integer testCount) {
        this.testCount = testCount;
    }
}
