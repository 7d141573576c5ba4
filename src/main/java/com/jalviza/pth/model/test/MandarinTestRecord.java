/*
 * Stores one Mandarin test result: identifiers, a paper number, section scores for characters,
 * terms and essay plus a total, a version, the record time, detailed fluency, integrity, phone,
 * tone, sheng and yun scores, an organization id and a talk state. It is Parcelable, and
 * MandarinTestRecordEntity and MandarinTestReport carry lists of it. writeToParcel fixes a
 * 17-value order that both the Parcel constructor and readFromParcel replay, so all three must
 * change together. Boxed numbers may be null and are sent with writeValue so null is kept; the two
 * primitives recordDate and talkState are always sent as a plain long and int.
 */
package com.jalviza.pth.model.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 普通话测试记录
 */
public class MandarinTestRecord implements Parcelable {
    /**
     * rId and uuid are the only String fields; their getters turn null into an empty string, while
     * every Float and Integer getter here can return null.
     */
    private String rId;
    private String uuid;
    private Integer paperNo;
    private Float characterScore;
    private Float termScore;
    private Float essayScore;
    private Float totalScore;
    private Integer version;
    /**
     * recordDate and talkState are primitives, so unset values read as 0 instead of null and need
     * no null check before use.
     */
    private long recordDate;
    private Float fluencyScore;
    private Float integrityScore;
    private Float phoneScore;
    private Float toneScore;
    private Float shengScore;
    private Float yunScore;
    private Integer organizationId;
    private int talkState;

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public Float getShengScore() {
        return shengScore;
    }

    public void setShengScore(Float shengScore) {
        this.shengScore = shengScore;
    }

    public Float getYunScore() {
        return yunScore;
    }

    public void setYunScore(Float yunScore) {
        this.yunScore = yunScore;
    }

    public int getTalkState() {
        return talkState;
    }

    public void setTalkState(int talkState) {
        this.talkState = talkState;
    }

    public String getrId() {
        return rId == null ? "" : rId;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getPaperNo() {
        return paperNo;
    }

    public void setPaperNo(Integer paperNo) {
        this.paperNo = paperNo;
    }

    public Float getCharacterScore() {
        return characterScore;
    }

    public void setCharacterScore(Float characterScore) {
        this.characterScore = characterScore;
    }

    public Float getTermScore() {
        return termScore;
    }

    public void setTermScore(Float termScore) {
        this.termScore = termScore;
    }

    public Float getEssayScore() {
        return essayScore;
    }

    public void setEssayScore(Float essayScore) {
        this.essayScore = essayScore;
    }

    public Float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Float totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Float getFluencyScore() {
        return fluencyScore;
    }

    public void setFluencyScore(Float fluencyScore) {
        this.fluencyScore = fluencyScore;
    }

    public Float getIntegrityScore() {
        return integrityScore;
    }

    public void setIntegrityScore(Float integrityScore) {
        this.integrityScore = integrityScore;
    }

    public Float getPhoneScore() {
        return phoneScore;
    }

    public void setPhoneScore(Float phoneScore) {
        this.phoneScore = phoneScore;
    }

    public Float getToneScore() {
        return toneScore;
    }

    public void setToneScore(Float toneScore) {
        this.toneScore = toneScore;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 17 fields in declaration order; writeValue adds a type tag before each boxed
     * Integer or Float so that a null comes back as null, whereas writeLong and writeInt write
     * bare values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rId);
        dest.writeString(this.uuid);
        dest.writeValue(this.paperNo);
        dest.writeValue(this.characterScore);
        dest.writeValue(this.termScore);
        dest.writeValue(this.essayScore);
        dest.writeValue(this.totalScore);
        dest.writeValue(this.version);
        dest.writeLong(this.recordDate);
        dest.writeValue(this.fluencyScore);
        dest.writeValue(this.integrityScore);
        dest.writeValue(this.phoneScore);
        dest.writeValue(this.toneScore);
        dest.writeValue(this.shengScore);
        dest.writeValue(this.yunScore);
        dest.writeValue(this.organizationId);
        dest.writeInt(this.talkState);
    }

    /**
     * Refills an existing object from a parcel using the same reads as the Parcel constructor. For
     * example, if a field were inserted after version in writeToParcel, both this method and the
     * constructor would need the matching read right after the version read, or recordDate's
     * readLong would consume the wrong bytes.
     */
    public void readFromParcel(Parcel source) {
        this.rId = source.readString();
        this.uuid = source.readString();
        // readValue is given the Integer or Float class loader and its result is cast; the cast
        // throws ClassCastException if the parcel holds a non-null value of a different type at
        // this position.
        this.paperNo = (Integer) source.readValue(Integer.class.getClassLoader());
        this.characterScore = (Float) source.readValue(Float.class.getClassLoader());
        this.termScore = (Float) source.readValue(Float.class.getClassLoader());
        this.essayScore = (Float) source.readValue(Float.class.getClassLoader());
        this.totalScore = (Float) source.readValue(Float.class.getClassLoader());
        this.version = (Integer) source.readValue(Integer.class.getClassLoader());
        this.recordDate = source.readLong();
        this.fluencyScore = (Float) source.readValue(Float.class.getClassLoader());
        this.integrityScore = (Float) source.readValue(Float.class.getClassLoader());
        this.phoneScore = (Float) source.readValue(Float.class.getClassLoader());
        this.toneScore = (Float) source.readValue(Float.class.getClassLoader());
        this.shengScore = (Float) source.readValue(Float.class.getClassLoader());
        this.yunScore = (Float) source.readValue(Float.class.getClassLoader());
        this.organizationId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.talkState = source.readInt();
    }

    /**
     * The no-argument constructor leaves every boxed field null and both primitives at 0, and
     * setters then fill it.
     */
    public MandarinTestRecord() {
    }

    protected MandarinTestRecord(Parcel in) {
        this.rId = in.readString();
        this.uuid = in.readString();
        this.paperNo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.characterScore = (Float) in.readValue(Float.class.getClassLoader());
        this.termScore = (Float) in.readValue(Float.class.getClassLoader());
        this.essayScore = (Float) in.readValue(Float.class.getClassLoader());
        this.totalScore = (Float) in.readValue(Float.class.getClassLoader());
        this.version = (Integer) in.readValue(Integer.class.getClassLoader());
        this.recordDate = in.readLong();
        this.fluencyScore = (Float) in.readValue(Float.class.getClassLoader());
        this.integrityScore = (Float) in.readValue(Float.class.getClassLoader());
        this.phoneScore = (Float) in.readValue(Float.class.getClassLoader());
        this.toneScore = (Float) in.readValue(Float.class.getClassLoader());
        this.shengScore = (Float) in.readValue(Float.class.getClassLoader());
        this.yunScore = (Float) in.readValue(Float.class.getClassLoader());
        this.organizationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.talkState = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; createFromParcel
     * delegates to the protected Parcel constructor, and newArray builds an empty typed array of
     * the requested size.
     */
    public static final Parcelable.Creator<MandarinTestRecord> CREATOR = new Parcelable.Creator<MandarinTestRecord>() {
        @Override
        public MandarinTestRecord createFromParcel(Parcel source) {
            return new MandarinTestRecord(source);
        }

        @Override
        public MandarinTestRecord[] newArray(int size) {
            return new MandarinTestRecord[size];
        }
    };
}
