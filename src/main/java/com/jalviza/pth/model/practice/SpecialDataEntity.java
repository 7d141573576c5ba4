/*
 * Read-only holder of lists that are read by a shared index. Each getter turns a null list into a
 * new empty one, so a missing field reads as zero entries. Because the lists are separate, one
 * list can be shorter than another, which makes an index valid in one and out of range in the
 * next; compare sizes before indexing across them.
 */
package com.jalviza.pth.model.practice;

import java.util.ArrayList;
import java.util.List;

/**
 * Word drills of the difficult points (生词本), one entry per DifficultPoint in the same order.
 * testTerms holds one character per entry, aligned with testTermPhonetics/testTermPhoneticsTrue.
 */
public class SpecialDataEntity {
    /**
     * Each entry is an array, so one drill entry can carry several words together with their
     * phonetics.
     */
    private List<String[]> terms;
    private List<String[]> termPhonetics;
    /**
     * The only list of plain strings here, with one clip name per entry rather than an array.
     */
    private List<String> termPhoneticMp3Names;
    private List<String[]> testTerms;
    private List<String[]> testTermPhonetics;
    private List<String[]> testTermPhoneticsTrue;

    public List<String[]> getTerms() {
        return terms == null ? new ArrayList<String[]>() : terms;
    }

    public List<String[]> getTermPhonetics() {
        return termPhonetics == null ? new ArrayList<String[]>() : termPhonetics;
    }

    public List<String> getTermPhoneticMp3Names() {
        return termPhoneticMp3Names == null ? new ArrayList<String>() : termPhoneticMp3Names;
    }

    public List<String[]> getTestTerms() {
        return testTerms == null ? new ArrayList<String[]>() : testTerms;
    }

    public List<String[]> getTestTermPhonetics() {
        return testTermPhonetics == null ? new ArrayList<String[]>() : testTermPhonetics;
    }

    public List<String[]> getTestTermPhoneticsTrue() {
        return testTermPhoneticsTrue == null ? new ArrayList<String[]>() : testTermPhoneticsTrue;
    }
}
