/*
 * Gson fills these two fields from every parsed server answer; ResponsUtil picks a subclass when
 * data is present.
 */
package com.quaravel.banshengyuan.entitys;

/**
 * 服务器返回的公共部分：response 是否成功，errcode 成功为 "000"，失败为错误码
 */
public class ResponseBase {
    private boolean response;
    private String errcode;

    public boolean isResponse() {
        return response;
    }

    public String getErrcode() {
        return errcode;
    }
}
