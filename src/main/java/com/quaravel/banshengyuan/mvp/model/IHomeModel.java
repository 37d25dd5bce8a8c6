/*
 * Declares the post-related requests of the home screen: listing posts, liking, commenting and
 * replying, following, loading plates, publishing with photos, fetching detail and triggering
 * pushes. Each method returns void and takes a tag plus an OkHttpClientManager.ResultCallback, so
 * the outcome is left to that callback; HomeModelImpl implements it by posting form parameters.
 */
package com.quaravel.banshengyuan.mvp.model;

import com.quaravel.banshengyuan.http.OkHttpClientManager;

import java.util.List;

/**
 * Post ids are typed inconsistently: zambia and comment take contentid as int, while replay,
 * commentAndReply, postDetail and the push methods take a String, so callers must convert to
 * match.
 */
public interface IHomeModel {

    //首页帖子
    void home(String sex, int plateid, String order, int page, Object tag, OkHttpClientManager.ResultCallback callback);

    //点赞
    void zambia(String token, int contentid, Object tag, OkHttpClientManager.ResultCallback callback);

    //发表评论 /添加
    void comment(String token, int contentid, String data, Object tag, OkHttpClientManager.ResultCallback callback);

    //评论点赞
    void commentZambia(String token, String commentid, Object tag, OkHttpClientManager.ResultCallback callback);

    //关注
    void concern(String token, String key, Object tag, OkHttpClientManager.ResultCallback callback);

    //取消关注
    void cancelConcern(String token, String key, Object tag, OkHttpClientManager.ResultCallback callback);

    //板块列表
    void plate(Object tag,OkHttpClientManager.ResultCallback callback);

    //回复一个评论
    void replay(String token, String contentid, String data, String commentid,
                Object tag,OkHttpClientManager.ResultCallback callback);

    //获取所有评论 和回复
    void commentAndReply(String contentid, int page, Object tag,OkHttpClientManager.ResultCallback callback);

    //发送贴子
    void publishPost(String token, String title, String data, String plateid,
                     List<String> photoPath, Object tag,OkHttpClientManager.ResultCallback callback);

    //贴子详情
    void postDetail(String token, String contentid, Object tag, OkHttpClientManager.ResultCallback callback);

    //发送帖子推送
    void invokePush(String token, String contentid, Object tag, OkHttpClientManager.ResultCallback callback);

    // 发送回复推送
    void invokePushReply(String token, String contentid, String commentid, Object tag, OkHttpClientManager.ResultCallback callback);
}
