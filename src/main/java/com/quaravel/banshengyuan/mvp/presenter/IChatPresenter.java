package com.quaravel.banshengyuan.mvp.presenter;

import com.quaravel.banshengyuan.mvp.iview.IBaseView;

public interface IChatPresenter {

    /**
     * 聊天推荐列表
     * @param isType 1 推荐，2 架设
     * @param sex 性别
     * @param age 年龄段
     * @param height 高）从140米开始
     * @param education  1 小学 2 中专 3 高中4 大专 5 本科
     * @param salary 1 (3000以下) 2 (3000-5000)3 (5000-8000)4 (8000-1.2万)5 (1.2万-2万)6(2万以上）
     * @param reqTag
     * @param baseView
     */
    void recommend(String token, int isType, String sex, String age, String height, String education, String salary, Object reqTag, IBaseView baseView);

    /**
     * 今日推荐
     * @param token
     * @param reqTag
     * @param baseView
     */
    void todayRecommend(String token, Object reqTag, IBaseView baseView);
}
