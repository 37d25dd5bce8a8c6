package com.quaravel.banshengyuan.util;

import android.text.TextUtils;

import com.quaravel.banshengyuan.config.Constant;

/**
 * 图片地址: the server returns server-relative paths such as "Uploads/abc.jpg".
 */
public class HttpUrlUtils {

    /**
     * Constant.BASE_URL + path; an empty path, or one that already starts with http, is returned
     * unchanged.
     */
    public static String getUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return Constant.BASE_URL + path;
    }
}
