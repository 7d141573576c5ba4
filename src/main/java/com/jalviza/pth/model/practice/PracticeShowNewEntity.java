package com.jalviza.pth.model.practice;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the initials/finals/tones chart: type 0 is a title row, type 1 a row of names.
 */
public class PracticeShowNewEntity {
    private String title;
    private int type;
    private List<String> contentList;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getContentList() {
        return contentList == null ? new ArrayList<String>() : contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }
}
