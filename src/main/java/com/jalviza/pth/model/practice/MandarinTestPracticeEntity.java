/*
 * Wraps a list of MandarinTestPractice records with an error code and message. getErrorMsg and
 * getData never return null: an unset message gives an empty string, and an unset list gives a new
 * empty ArrayList that is not stored.
 */
package com.jalviza.pth.model.practice;

import java.util.ArrayList;
import java.util.List;

public class MandarinTestPracticeEntity {
    private int errorCode;
    private String errorMsg;
    private List<MandarinTestPractice> data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        if (errorMsg == null) {
            return "";
        }
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<MandarinTestPractice> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<MandarinTestPractice> data) {
        this.data = data;
    }
}
