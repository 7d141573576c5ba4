package com.jalviza.pth.model.test;

/**
 * 新用户奖励横幅：type 1/2/3 用内置图，其他类型加载 photoUrl
 */
public class NewUserReward {
    /**
     * Defaults to 0, which lies outside 1 to 3, so an unset reward falls to the photoUrl branch.
     */
    private int type;
    private String photoUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

}
