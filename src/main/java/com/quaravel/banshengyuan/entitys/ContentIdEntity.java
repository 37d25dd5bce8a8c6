/*
 * Wraps one string id with a getter and no setter.
 */
package com.quaravel.banshengyuan.entitys;

/**
 * 发帖成功后返回的帖子id
 */
public class ContentIdEntity {
    private String content_id;

    public String getContent_id() {
        return content_id;
    }
}
