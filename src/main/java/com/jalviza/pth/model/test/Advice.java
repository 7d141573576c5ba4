/*
 * Title-and-content pair for one advice line. Both getters may return null, since no default is
 * set.
 */
package com.jalviza.pth.model.test;

/**
 * 测试结果页的一条建议：标题与内容
 */
public class Advice {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
