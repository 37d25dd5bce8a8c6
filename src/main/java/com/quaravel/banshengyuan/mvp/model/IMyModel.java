/*
 * Declares the requests behind the user's own pages: password change or reset, own posts and
 * follows, quick views, latest activity, profile data and album. Each returns void and hands its
 * outcome to the given ResultCallback; MyModelImpl implements it.
 */
package com.quaravel.banshengyuan.mvp.model;

import com.quaravel.banshengyuan.http.OkHttpClientManager;

public interface IMyModel {

    //重置/修改密码
    void modifyAndResetPassword(int judgment,String phone, String token, String pass,
                                Object tag,OkHttpClientManager.ResultCallback callback);

    //我的帖子
    void myTheme(String token, int page, Object tag,OkHttpClientManager.ResultCallback callback);

    //我的关注
    void myConcerns(String token, int page, Object tag,OkHttpClientManager.ResultCallback callback);

    //我的婚恋速览
    void myMarriageViews(String token, Object tag,OkHttpClientManager.ResultCallback callback);

    //我的最新动态
    void myNewDynamic(String token, Object tag,OkHttpClientManager.ResultCallback callback);

    //查看信息 我的
    void personalData(String token, String mytoken, Object tag,OkHttpClientManager.ResultCallback callback);

    //查看相册
    void myAlbum(String token, Object tag,OkHttpClientManager.ResultCallback callback);


}
