/*
 * Mutable user profile holding identity, display, membership and test-count fields, each with a
 * getter and a setter.
 */
package com.jalviza.pth.model.profile;

/**
 * 用户信息（接口返回，fastjson 存入本地）；memberType 661/771 为会员，0 为普通用户
 */
public class UserEntity {
    private String uuid;
    private String phoneNumber;
    private String nickName;
    private String avatar;
    /**
     * A boxed Integer set to 0, so a new object reads as an ordinary user. A setter or parser can
     * still make it null, so compare it with equals, or unbox it only after a null check.
     */
    private Integer memberType = 0;
    /**
     * A raw long with no unit fixed here; 0 is the default when nothing sets it.
     */
    private long expireDate;
    /**
     * testCount and totalTestCount are independent counters; nothing here keeps testCount at or
     * below totalTestCount.
     */
    private int testCount;
    private int totalTestCount;
    private float forecastScore;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public int getTotalTestCount() {
        return totalTestCount;
    }

    public void setTotalTestCount(int totalTestCount) {
        this.totalTestCount = totalTestCount;
    }

    public float getForecastScore() {
        return forecastScore;
    }

    public void setForecastScore(float forecastScore) {
        this.forecastScore = forecastScore;
    }
}
