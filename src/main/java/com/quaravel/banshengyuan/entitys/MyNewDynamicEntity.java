package com.quaravel.banshengyuan.entitys;

/**
 * 我的最新动态（最近发的帖子）
 */
public class MyNewDynamicEntity {
    private String content_id;
    private String title;
    private String data;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
