/*
 * A Parcelable practice summary holding a title, a number string, a nullable average score and a
 * flag for recent practice. writeToParcel and the protected Parcel constructor handle the four
 * fields in the same order, which they must keep, since the parcel is read back by position.
 */
package com.jalviza.pth.model.practice;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherPracticeEntity implements Parcelable {

    private String title;
    private String number;
    private Float avaScore;
    private boolean isPracticeRecently;

    public OtherPracticeEntity() {
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        if (number == null) {
            return "";
        }
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * May return null; the score is a boxed Float, so an unset score stays distinct from 0.
     */
    public Float getAvaScore() {
        return avaScore;
    }

    public void setAvaScore(Float avaScore) {
        this.avaScore = avaScore;
    }

    public boolean isPracticeRecently() {
        return isPracticeRecently;
    }

    public void setPracticeRecently(boolean practiceRecently) {
        isPracticeRecently = practiceRecently;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.number);
        // writeValue tags the type and allows null, so a missing score survives the round trip,
        // which writeFloat could not do.
        dest.writeValue(this.avaScore);
        // The boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isPracticeRecently ? (byte) 1 : (byte) 0);
    }

    protected OtherPracticeEntity(Parcel in) {
        this.title = in.readString();
        this.number = in.readString();
        this.avaScore = (Float) in.readValue(Float.class.getClassLoader());
        this.isPracticeRecently = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OtherPracticeEntity> CREATOR = new Parcelable.Creator<OtherPracticeEntity>() {
        @Override
        public OtherPracticeEntity createFromParcel(Parcel source) {
            return new OtherPracticeEntity(source);
        }

        @Override
        public OtherPracticeEntity[] newArray(int size) {
            return new OtherPracticeEntity[size];
        }
    };
}
