package com.jalviza.pth.model.practice;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of initials or finals in the chart, e.g. "双唇音" with b, p, m.
 */
public class VowelClassify {
    private String vowelTitle;
    private List<String> vowelLists;

    public String getVowelTitle() {
        return vowelTitle == null ? "" : vowelTitle;
    }

    public List<String> getVowelLists() {
        return vowelLists == null ? new ArrayList<String>() : vowelLists;
    }
}
