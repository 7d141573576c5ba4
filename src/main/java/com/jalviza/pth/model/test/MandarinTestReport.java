/*
 * Groups a report into per-day summaries and the newest test records; each list getter returns a
 * fresh empty list in place of null without storing it back, so the field stays null until a
 * setter runs.
 */
package com.jalviza.pth.model.test;

import java.util.ArrayList;
import java.util.List;

public class MandarinTestReport {
    private List<MandarinTestRecordDaily> dailyRecords;

    private List<MandarinTestRecord> newestRecords;

    public List<MandarinTestRecordDaily> getDailyRecords() {
        return dailyRecords == null ? new ArrayList<>() : dailyRecords;
    }

    public void setDailyRecords(List<MandarinTestRecordDaily> dailyRecords) {
        this.dailyRecords = dailyRecords;
    }

    public List<MandarinTestRecord> getNewestRecords() {
        return newestRecords == null ? new ArrayList<>() : newestRecords;
    }

    public void setNewestRecords(List<MandarinTestRecord> newestRecords) {
        this.newestRecords = newestRecords;
    }
}
