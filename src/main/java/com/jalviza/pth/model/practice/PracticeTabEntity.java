/*
 * Holds the pinyin characters for one study page together with its type code.
 */
package com.jalviza.pth.model.practice;

import com.jalviza.pth.model.test.ShowPinYinCharacter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paper's study screen: type 1 characters, 2 terms, 3 essay.
 */
public class PracticeTabEntity {
    private List<ShowPinYinCharacter> mList;
    private int type;

    /**
     * A null list comes back as a new empty list, so callers can iterate without a null check.
     * Items added to that returned list are not stored.
     */
    public List<ShowPinYinCharacter> getmList() {
        return mList == null ? new ArrayList<ShowPinYinCharacter>() : mList;
    }

    public void setmList(List<ShowPinYinCharacter> mList) {
        this.mList = mList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
