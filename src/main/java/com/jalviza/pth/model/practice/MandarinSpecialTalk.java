/*
 * A Parcelable talk entry with a title, id, tag, advice, a list of content lines and an example.
 * Getters replace null with an empty string or a new empty list, while the parcel form writes the
 * raw fields, nulls included. writeToParcel and the Parcel constructor must handle the six fields
 * in the same order, since the parcel carries no field names.
 */
package com.jalviza.pth.model.practice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MandarinSpecialTalk implements Parcelable {

    private String title;
    private String id;
    private String tag;
    private String advice;
    private List<String> content;
    private String example;

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        if (tag == null) {
            return "";
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAdvice() {
        if (advice == null) {
            return "";
        }
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    /**
     * A null content field returns a new, unsaved ArrayList, so additions to it are lost.
     */
    public List<String> getContent() {
        if (content == null) {
            return new ArrayList<>();
        }
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getExample() {
        if (example == null) {
            return "";
        }
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString later returns null for it, so an unset field
        // stays unset after a round trip.
        dest.writeString(this.title);
        dest.writeString(this.id);
        dest.writeString(this.tag);
        dest.writeString(this.advice);
        // writeStringList records a null list as null, which createStringArrayList reads back as
        // null.
        dest.writeStringList(this.content);
        dest.writeString(this.example);
    }

    public MandarinSpecialTalk() {
    }

    protected MandarinSpecialTalk(Parcel in) {
        this.title = in.readString();
        this.id = in.readString();
        this.tag = in.readString();
        this.advice = in.readString();
        this.content = in.createStringArrayList();
        this.example = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<MandarinSpecialTalk> CREATOR = new Parcelable.Creator<MandarinSpecialTalk>() {
        @Override
        public MandarinSpecialTalk createFromParcel(Parcel source) {
            return new MandarinSpecialTalk(source);
        }

        @Override
        public MandarinSpecialTalk[] newArray(int size) {
            return new MandarinSpecialTalk[size];
        }
    };
}
