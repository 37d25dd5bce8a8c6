/*
 * Pairs a post id with its title, both strings, readable only through getters.
 */
package com.quaravel.banshengyuan.entitys;

/**
 * 我的最新动态（最近发的帖子）
 */
public class MyNewDynamicEntity {
    private String content_id;
    private String title;

    public String getContent_id() {
        return content_id;
    }

    public String getTitle() {
        return title;
    }
}
