/*
 * Read-only holder for one success message string; the class offers no setter.
 */
package com.quaravel.banshengyuan.entitys;

/**
 * 操作成功时服务器返回的提示文字
 */
public class SuccessEntity {
    private String success;

    public String getSuccess() {
        return success;
    }
}
