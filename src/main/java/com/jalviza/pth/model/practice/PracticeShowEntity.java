/*
 * A Parcelable row for showing one practice paper, holding the number, average score and test
 * count also found in MandarinTestPractice, plus a title and two flags. writeToParcel and the
 * Parcel constructor handle the six values in one fixed order, so a change to one method must be
 * matched in the other.
 */
package com.jalviza.pth.model.practice;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeShowEntity implements Parcelable {

    private Integer paperNo;
    private float averageScore;
    private Integer testCount;
    private String title;
    //    是否是已开通
    private boolean isLock;
    //    是否是已练习
    private boolean isPracticeRecently;

    public boolean isPracticeRecently() {
        return isPracticeRecently;
    }

    public void setPracticeRecently(boolean practiceRecently) {
        isPracticeRecently = practiceRecently;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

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

    /**
     * Returns an empty string when no title is set; the other fields have no such fallback.
     */
    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // paperNo and testCount go through writeValue so null Integers survive; averageScore is a
        // primitive and uses writeFloat.
        dest.writeValue(this.paperNo);
        dest.writeFloat(this.averageScore);
        dest.writeValue(this.testCount);
        dest.writeString(this.title);
        // Each flag takes one byte, and the constructor reads them in this order, isLock first.
        dest.writeByte(this.isLock ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPracticeRecently ? (byte) 1 : (byte) 0);
    }

    public PracticeShowEntity() {
    }

    protected PracticeShowEntity(Parcel in) {
        // readValue returns Object, hence the cast; the class loader argument is used for the type
        // lookup.
        this.paperNo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.averageScore = in.readFloat();
        this.testCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.isLock = in.readByte() != 0;
        this.isPracticeRecently = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PracticeShowEntity> CREATOR = new Parcelable.Creator<PracticeShowEntity>() {
        @Override
        public PracticeShowEntity createFromParcel(Parcel source) {
            return new PracticeShowEntity(source);
        }

        @Override
        public PracticeShowEntity[] newArray(int size) {
            return new PracticeShowEntity[size];
        }
    };
}
