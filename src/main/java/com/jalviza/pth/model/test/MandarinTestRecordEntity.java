/*
 * Wraps a response of error code, error message and a list of MandarinTestRecord. getData returns
 * a new, unstored empty list when data is null, so callers can iterate without a null check, but
 * additions to that list are not kept.
 */
package com.jalviza.pth.model.test;

import java.util.ArrayList;
import java.util.List;

public class MandarinTestRecordEntity {
    private int errorCode;

    private String errorMsg;

    private List<MandarinTestRecord> data;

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

    public List<MandarinTestRecord> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<MandarinTestRecord> data) {
        this.data = data;
    }
}
