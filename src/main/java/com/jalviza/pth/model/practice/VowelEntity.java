package com.jalviza.pth.model.practice;

/**
 * One initial, final or tone: its description and the number that names its clip, icon and video.
 */
public class VowelEntity {
    private String content;
    private String number;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }
}
