package com.quaravel.banshengyuan.mvp.presenter;

import com.quaravel.banshengyuan.mvp.iview.IBaseView;

public interface IChatPresenter {

    /**
     * 聊天推荐列表
     * @param page 页码
     * @param ms 婚姻状况
     * @param age 年龄段
     * @param s 性别
     * @param hs 住房
     * @param cs 购车
     * @param reqTag
     * @param baseView
     */
    void recommend(String token, int page, String ms, String age, String s, String hs, String cs, Object reqTag, IBaseView baseView);

    /**
     * 今日推荐
     * @param token
     * @param reqTag
     * @param baseView
     */
    void todayRecommend(String token, Object reqTag, IBaseView baseView);
}
