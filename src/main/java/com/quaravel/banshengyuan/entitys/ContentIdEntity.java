package com.quaravel.banshengyuan.entitys;

/**
 * 发帖成功后返回的帖子id
 */
public class ContentIdEntity {
    private String content_id;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
}
