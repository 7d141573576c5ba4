/*
 * Carries the titles, dialog texts, tag, number and eject flag of one urgent notice as a mutable
 * bean. Every String getter maps null to the empty string, so callers can use each result without
 * a null check, though an unset field and an empty one look the same.
 */
package com.jalviza.pth.model.test;

public class UrgentNotice {
    private String testUrgentTitle;
    private String dialogTitle;
    private String dialogContent;
    private String dialogBtnText;
    private String boldText;
    /**
     * Defaults to false until set; its accessors are isEject and setEject.
     */
    private boolean isEject;
    private String No;

    public String getTestUrgentTag() {
        return testUrgentTag==null ? "" : testUrgentTag;
    }

    public void setTestUrgentTag(String testUrgentTag) {
        this.testUrgentTag = testUrgentTag;
    }

    /**
     * Declared below its accessors, but it behaves like the other fields and starts null, which
     * getTestUrgentTag turns into the empty string.
     */
    private String testUrgentTag;

    public String getTestUrgentTitle() {
        return testUrgentTitle==null ? "" : testUrgentTitle;
    }

    public void setTestUrgentTitle(String testUrgentTitle) {
        this.testUrgentTitle = testUrgentTitle;
    }

    public String getDialogTitle() {
        return dialogTitle==null ? "" : dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogContent() {
        return dialogContent==null ? "" : dialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public String getDialogBtnText() {
        return dialogBtnText==null ? "" : dialogBtnText;
    }

    public void setDialogBtnText(String dialogBtnText) {
        this.dialogBtnText = dialogBtnText;
    }

    public String getBoldText() {
        return boldText==null ? "" : boldText;
    }

    public void setBoldText(String boldText) {
        this.boldText = boldText;
    }

    public boolean isEject() {
        return isEject;
    }

    public void setEject(boolean eject) {
        isEject = eject;
    }

    public String getNo() {
        return No==null ? "" : No;
    }

    public void setNo(String no) {
        No = no;
    }
}
