/*
 * Holds the fields of one upload record as a plain mutable bean in which no method reads any field
 * but its own. The list getters and getScore never return null, while the Float scores are
 * returned as stored and the ints start at 0 until set.
 */
package com.jalviza.pth.model.test;

import java.util.ArrayList;
import java.util.List;

public class UploadRecordEntity {
    private int version;

    private int type;

    private List<TermUploadItem> mWordList;
    private String score;

    private List<Integer> list;

    /**
     * Boxed Float, so these stay null until set and their getters pass null through; unboxing a
     * result to float would then throw.
     */
    private Float shengScore;
    private Float yunScore;

    private int volumeType;
    private int currentPos;

    private int speedType;
    private List<TermUploadItem> tempTermList;

    public List<Integer> getList() {
        // When list is null, each call returns a new empty ArrayList that is not stored, so items
        // added to it are lost; call setList first to keep changes.
        return list==null ? new ArrayList<Integer>() : list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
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

    public int getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(int volumeType) {
        this.volumeType = volumeType;
    }

    public int getSpeedType() {
        return speedType;
    }

    public void setSpeedType(int speedType) {
        this.speedType = speedType;
    }

    public List<TermUploadItem> getTempTermList() {
        // Same rule as getList: a null tempTermList yields a fresh, unstored empty list on each
        // call.
        return tempTermList==null ? new ArrayList<TermUploadItem>() : tempTermList;
    }

    public void setTempTermList(List<TermUploadItem> tempTermList) {
        this.tempTermList = tempTermList;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<TermUploadItem> getmWordList() {
        return mWordList==null ? new ArrayList<TermUploadItem>() : mWordList;
    }

    public void setmWordList(List<TermUploadItem> mWordList) {
        this.mWordList = mWordList;
    }

    public String getScore() {
        // A null score reads as the empty string, so callers cannot tell an unset score from an
        // empty one.
        return score==null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
