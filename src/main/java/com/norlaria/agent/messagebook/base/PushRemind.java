/*
 * Plain Serializable holder of three strings, title, content and ct, set and read through bare
 * accessors with no checks, so each field stays null until its setter runs.
 */
package com.norlaria.agent.messagebook.base;

import java.io.Serializable;

/**
 * 推送消息
 */
public class PushRemind implements Serializable {
    private String title;
    private String content;
    private String ct;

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

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }
}
