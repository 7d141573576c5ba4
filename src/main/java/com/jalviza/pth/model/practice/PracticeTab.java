/*
 * A name plus a selected flag. getName returns an empty string in place of null, so a label can be
 * bound directly.
 */
package com.jalviza.pth.model.practice;

/**
 * One tab of the initial/final/tone selector strip.
 */
public class PracticeTab {
    private String name;
    private boolean selected;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
