package com.quaravel.banshengyuan.mvp.model;

import com.quaravel.banshengyuan.http.OkHttpClientManager;

/**
 * 交友接口
 */

public interface IChatModel {

    /**
     * 今日推荐用户
     * @param token
     * @param tag
     * @param resultCallback
     */
    void todayRecommend(String token, Object tag, OkHttpClientManager.ResultCallback resultCallback);

    /***
     * 筛选数据
     * @param token
     * @param page
     * @param ms
     * @param age
     * @param s
     * @param hs
     * @param cs
     * @param tag
     * @param resultCallback
     */
    void recommend(String token, int page,
                   String ms,
                   String age,
                   String s,
                   String hs,
                   String cs,
                   Object tag, OkHttpClientManager.ResultCallback resultCallback);
}
