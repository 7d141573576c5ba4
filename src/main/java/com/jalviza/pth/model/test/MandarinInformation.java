/*
 * Describes one information item with a title, tag, icon, count, introduction, text body and
 * integer type, and is Parcelable so it can be handed to other Android components; News groups a
 * list of these under a title. Every String getter turns null into an empty string, so display
 * code never receives null from them. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them, and the CREATOR uses that constructor.
 */
package com.jalviza.pth.model.test;

import android.os.Parcel;
import android.os.Parcelable;

public class MandarinInformation implements Parcelable {
    private String title;
    //标签
    private String tag;
    //icon
    private String icon;
    //数量
    private String count;
    //简介
    private String introduction;
    //内容
    private String text;
    //类型
    private int type;

    /**
     * type is a primitive int, so an item that never had it set reports 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCount() {
        return count == null ? "" : count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIntroduction() {
        return introduction == null ? "" : introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.tag);
        dest.writeString(this.icon);
        dest.writeString(this.count);
        dest.writeString(this.introduction);
        dest.writeString(this.text);
        // The Strings are written with writeString, which also carries null, and type goes last as
        // a plain int; changing this order without changing the constructor would put values into
        // the wrong fields.
        dest.writeInt(this.type);
    }

    public MandarinInformation() {
    }

    protected MandarinInformation(Parcel in) {
        this.title = in.readString();
        this.tag = in.readString();
        this.icon = in.readString();
        this.count = in.readString();
        this.introduction = in.readString();
        this.text = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<MandarinInformation> CREATOR = new Parcelable.Creator<MandarinInformation>() {
        @Override
        public MandarinInformation createFromParcel(Parcel source) {
            return new MandarinInformation(source);
        }

        @Override
        public MandarinInformation[] newArray(int size) {
            return new MandarinInformation[size];
        }
    };
}
