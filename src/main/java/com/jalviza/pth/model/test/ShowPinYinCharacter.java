/*
 * Models one character shown with its pinyin: screen positions, a wrong flag, several float
 * scores, the sheng and yun strings, start and end times, a tone, a list of integer positions and
 * an extra pinyin string. Instances are built through one of four constructors, filled by setters,
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * share one order of 13 values: word, PinYin, the five ints stayX, stayY, stayWordX, stayWordY and
 * isWrong, then the six float scores.
 */
package com.jalviza.pth.model.test;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShowPinYinCharacter implements Parcelable {

    private String word;
    /**
     * The field is capitalized PinYin while its accessors are getPinYin and setPinYin; setPinYin
     * assigns it without this because the parameter name differs in case.
     */
    private String PinYin;
    /**
     * stayX, stayY, stayWordX and stayWordY are plain ints set only through setters or the parcel,
     * so a newly constructed instance holds 0 for all four.
     */
    private int stayX;
    private int stayY;
    private int stayWordX;
    private int stayWordY;
    /**
     * isWrong is an int rather than a boolean; only the constructor taking an int third argument
     * and setIsWrong set it, so otherwise it is 0.
     */
    private int isWrong;
    // 汉字得分
    private float score;
    //声调得分
    private float toneScore;
    //音素得分
    private float phoneScore;
    //声母
    private float shengScore;
    //韵母
    private float yunScore;
    //js评分
    private float jsScore;
    //声母韵母
    private String sheng;
    private String yun;
    //开始时间
    private long start;
    //结束时间
    private long end;
    //音调
    private int tone;
    /**
     * getPosList returns a new empty list when posList is null without storing it, so adding to
     * that returned list leaves this object unchanged.
     */
    private List<Integer> posList;
    private String pinYinTs;

    public String getPinYinTs() {
        return pinYinTs == null ? "" : pinYinTs;
    }

    public void setPinYinTs(String pinYinTs) {
        this.pinYinTs = pinYinTs;
    }

    public int getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getYun() {
        return yun == null ? "" : yun;
    }

    public void setYun(String yun) {
        this.yun = yun;
    }

    public String getSheng() {
        return sheng == null ? "" : sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public List<Integer> getPosList() {
        return posList == null ? new ArrayList<>() : posList;
    }

    public void setPosList(List<Integer> posList) {
        this.posList = posList;
    }

    public float getJsScore() {
        return jsScore;
    }

    public void setJsScore(float jsScore) {
        this.jsScore = jsScore;
    }

    public float getShengScore() {
        return shengScore;
    }

    public void setShengScore(float shengScore) {
        this.shengScore = shengScore;
    }

    public float getYunScore() {
        return yunScore;
    }

    public void setYunScore(float yunScore) {
        this.yunScore = yunScore;
    }

    public ShowPinYinCharacter() {

    }

    /**
     * The two-String constructors differ by their third argument (none, an int isWrong, or a
     * pinYinTs String), and Java picks among them by argument type, so new
     * ShowPinYinCharacter("a", "b", 1) sets isWrong while a String third argument sets pinYinTs.
     */
    public ShowPinYinCharacter(String word, String pinYin) {
        this.word = word;
        this.PinYin = pinYin;
    }

    public ShowPinYinCharacter(String word, String PinYin, int isWrong) {
        this.word = word;
        this.PinYin = PinYin;
        this.isWrong = isWrong;
    }

    public ShowPinYinCharacter(String word, String pinYin, String pinYinTs) {
        this.word = word;
        this.PinYin = pinYin;
        this.pinYinTs = pinYinTs;
    }

    public String getWord() {
        return word == null ? "" : word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinYin() {
        return PinYin == null ? "" : PinYin;
    }

    public void setPinYin(String pinYin) {
        PinYin = pinYin;
    }

    public int getStayX() {
        return stayX;
    }

    public void setStayX(int stayX) {
        this.stayX = stayX;
    }

    public int getStayY() {
        return stayY;
    }

    public void setStayY(int stayY) {
        this.stayY = stayY;
    }

    public int getStayWordX() {
        return stayWordX;
    }

    public void setStayWordX(int stayWordX) {
        this.stayWordX = stayWordX;
    }

    public int getStayWordY() {
        return stayWordY;
    }

    public void setStayWordY(int stayWordY) {
        this.stayWordY = stayWordY;
    }

    public int getIsWrong() {
        return isWrong;
    }

    public void setIsWrong(int isWrong) {
        this.isWrong = isWrong;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getToneScore() {
        return toneScore;
    }

    public void setToneScore(float toneScore) {
        this.toneScore = toneScore;
    }

    public float getPhoneScore() {
        return phoneScore;
    }

    public void setPhoneScore(float phoneScore) {
        this.phoneScore = phoneScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeInt and writeFloat write bare primitives with no type tag, so the Parcel constructor
     * must read the same types in the same order; reading a float where an int was written would
     * shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.word);
        dest.writeString(this.PinYin);
        dest.writeInt(this.stayX);
        dest.writeInt(this.stayY);
        dest.writeInt(this.stayWordX);
        dest.writeInt(this.stayWordY);
        dest.writeInt(this.isWrong);
        dest.writeFloat(this.score);
        dest.writeFloat(this.toneScore);
        dest.writeFloat(this.phoneScore);
        dest.writeFloat(this.shengScore);
        dest.writeFloat(this.yunScore);
        dest.writeFloat(this.jsScore);
    }

    /**
     * Rebuilds an instance through the CREATOR by reading back, in order, the values that
     * writeToParcel wrote; fields outside that set keep their Java defaults.
     */
    protected ShowPinYinCharacter(Parcel in) {
        this.word = in.readString();
        this.PinYin = in.readString();
        this.stayX = in.readInt();
        this.stayY = in.readInt();
        this.stayWordX = in.readInt();
        this.stayWordY = in.readInt();
        this.isWrong = in.readInt();
        this.score = in.readFloat();
        this.toneScore = in.readFloat();
        this.phoneScore = in.readFloat();
        this.shengScore = in.readFloat();
        this.yunScore = in.readFloat();
        this.jsScore = in.readFloat();
    }

    public static final Parcelable.Creator<ShowPinYinCharacter> CREATOR = new Parcelable.Creator<ShowPinYinCharacter>() {
        @Override
        public ShowPinYinCharacter createFromParcel(Parcel source) {
            return new ShowPinYinCharacter(source);
        }

        @Override
        public ShowPinYinCharacter[] newArray(int size) {
            return new ShowPinYinCharacter[size];
        }
    };
}
