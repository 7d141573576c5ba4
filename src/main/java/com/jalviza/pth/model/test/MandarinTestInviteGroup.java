/*
 * Holds the state of one invite group: its id, a phone number, current, last and remaining-award
 * counts, and a state code. It is Serializable so it can be stored or passed as a whole object.
 */
package com.jalviza.pth.model.test;

import java.io.Serializable;

public class MandarinTestInviteGroup implements Serializable {
    private Integer groupId;
    private String phoneNumber;
    private Integer currentCount;
    private Integer lastCount;
    private Integer restAwardCount;
    private Integer state;

    /**
     * The Integer getters return null when a value was never set, unlike getPhoneNumber, which
     * returns an empty string; callers that unbox these into int must check for null first.
     */
    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getPhoneNumber() {
        return phoneNumber == null ? "" : phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Integer getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(Integer currentCount) {
        this.currentCount = currentCount;
    }

    public Integer getLastCount() {
        return lastCount;
    }

    public void setLastCount(Integer lastCount) {
        this.lastCount = lastCount;
    }

    public Integer getRestAwardCount() {
        return restAwardCount;
    }

    public void setRestAwardCount(Integer restAwardCount) {
        this.restAwardCount = restAwardCount;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
