package com.quaravel.banshengyuan.mvp.presenter;

import com.quaravel.banshengyuan.mvp.iview.IBaseView;

import java.util.List;

public interface IHomePresenter {

    /**
     * 获取主板块
     * @param reqTag
     * @param baseView
     */
    void plate(Object reqTag, IBaseView baseView);

    /**
     * 主页
     * @param sex
     * @param plateid
     * @param order
     * @param page
     * @param reqTag
     * @param baseView
     */
    void home(String sex, int plateid, String order, int page, Object reqTag, IBaseView baseView);

    /**
     * 点赞
     * @param token
     * @param postId
     * @param reqTag
     * @param baseView
     */
    void zambia(String token, int postId, Object reqTag, IBaseView baseView);

    /**
     * 添加评论
     * @param token
     * @param postId
     * @param content
     * @param reqTag
     * @param view
     */
    void comment(String token, int postId, String content, Object reqTag, IBaseView view);

    /**
     * 评论点赞
     * @param token
     * @param id
     * @param reqTag
     * @param baseView
     */
    void commentZambia(String token, String id, Object reqTag, IBaseView baseView);

    /**
     * 关注
     * @param token
     * @param id
     * @param reqTag
     * @param baseView
     */
    void concern(String token, String id, Object reqTag, IBaseView baseView);

    /**
     * 取消关注
     * @param token
     * @param id
     * @param reqTag
     * @param baseView
     */
    void cancelConcern(String token, String id, Object reqTag, IBaseView baseView);

    /**
     * 评论详情
     * @param contentid
     * @param page
     * @param reqTag
     * @param baseView
     */
    void commentAndReply(String contentid, int page, Object reqTag, IBaseView baseView);

    /**
     * 回复评论
     * @param token
     * @param postId
     * @param commentId
     * @param content
     * @param reqTag
     * @param baseView
     */
    void replay(String token, String postId, String commentId, String content, Object reqTag, IBaseView baseView);

    /**
     * 推送详情
     * @param token
     * @param id
     * @param reqTag
     * @param baseView
     */
    void invokePush(String token, String id, Object reqTag, IBaseView baseView);

    /**
     * 主页详情
     * @param token
     * @param id
     * @param reqTag
     * @param baseView
     */
    void postDetail(String token, String id, Object reqTag, IBaseView baseView);

    /**
     * 推送回复
     * @param token
     * @param postId
     * @param commentId
     * @param reqTag
     * @param baseView
     */
    void invokePushReply(String token, String postId, String commentId, Object reqTag, IBaseView baseView);

    /**
     * 发帖子
     * @param token
     * @param title
     * @param content
     * @param plate_id
     * @param pictures
     * @param reqTag
     * @param baseView
     */
    void publishPost(String token, String title, String content, String plate_id, List<String> pictures, Object reqTag, IBaseView baseView);
}
