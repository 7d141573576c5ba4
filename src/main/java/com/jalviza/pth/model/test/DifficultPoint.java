/*
 * Carries one entry of a difficult-point list (a title, a number, a description, a list of strings
 * and a nullable average score) and lets it pass between Android components as a Parcelable. Its
 * String and list getters return an empty value instead of null, while getAvaScore may return
 * null. writeToParcel, readFromParcel and the Parcel constructor share one field order, so an
 * added field has to be written and read at the same position in all three.
 */
package com.jalviza.pth.model.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DifficultPoint implements Parcelable {
    private String title;
    private String number;
    private String des;
    private List<String> vowelList;
    private Float avaScore;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDes() {
        return des == null ? "" : des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * When the field is null, a new empty list is returned without being stored, so items added to
     * that returned list are not kept in this object.
     */
    public List<String> getVowelList() {
        return vowelList == null ? new ArrayList<>() : vowelList;
    }

    public void setVowelList(List<String> vowelList) {
        this.vowelList = vowelList;
    }

    public Float getAvaScore() {
        return avaScore;
    }

    public void setAvaScore(Float avaScore) {
        this.avaScore = avaScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.number);
        dest.writeString(this.des);
        dest.writeStringList(this.vowelList);
        // writeValue is used for the boxed Float so that a null score survives the round trip;
        // readValue gives back null for it.
        dest.writeValue(this.avaScore);
    }

    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.number = source.readString();
        this.des = source.readString();
        this.vowelList = source.createStringArrayList();
        this.avaScore = (Float) source.readValue(Float.class.getClassLoader());
    }

    public DifficultPoint() {
    }

    protected DifficultPoint(Parcel in) {
        this.title = in.readString();
        this.number = in.readString();
        this.des = in.readString();
        this.vowelList = in.createStringArrayList();
        this.avaScore = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Parcelable.Creator<DifficultPoint> CREATOR = new Parcelable.Creator<DifficultPoint>() {
        @Override
        public DifficultPoint createFromParcel(Parcel source) {
            return new DifficultPoint(source);
        }

        @Override
        public DifficultPoint[] newArray(int size) {
            return new DifficultPoint[size];
        }
    };
}
