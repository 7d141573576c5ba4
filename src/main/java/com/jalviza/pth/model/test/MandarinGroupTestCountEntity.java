/*
 * Holds a response made of an integer error code, an error message and a test count; a null
 * message reads back as an empty string, and unset ints read as 0.
 */
package com.jalviza.pth.model.test;

public class MandarinGroupTestCountEntity {
    private int errorCode;
    private String errorMsg;
    private int testCount;


    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg == null ? "" : errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }
}
