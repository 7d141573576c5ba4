/*
 * Pairs a title with a list of MandarinInformation items; both getters replace null with an empty
 * string or with a new empty list that is not stored.
 */
package com.jalviza.pth.model.test;

import java.util.ArrayList;
import java.util.List;

public class News {
    private String title;
    private List<MandarinInformation> list;

    public List<MandarinInformation> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<MandarinInformation> list) {
        this.list = list;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
