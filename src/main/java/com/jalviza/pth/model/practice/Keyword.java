package com.jalviza.pth.model.practice;

/**
 * One keyword chip of a topic (命题说话关键词).
 */
public class Keyword {
    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
