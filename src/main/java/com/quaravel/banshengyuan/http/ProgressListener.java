package com.quaravel.banshengyuan.http;

/**
 * 进度监听
 *
 */

public interface ProgressListener {
    /***
     * 监听结果回调
     * @param bytesRead 当前上传的大小值
     * @param contentLength 总值
     * @param done  是否完成
     */
    void update(long bytesRead, long contentLength, boolean done);
}
