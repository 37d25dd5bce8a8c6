package com.quaravel.banshengyuan.mvp.model;

import com.quaravel.banshengyuan.entitys.MyStandardEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.http.OkHttpClientManager;

import java.util.List;

/**
 * 用户接口
 */

public interface IUserModel {

    //+++++++++++++++++++++++++++++++++++++++++++++++++
    //手机号注册
    void register(String phone, String pswd,Object tag,OkHttpClientManager.ResultCallback callback);

    //登录
    void login(String phone, String pswd, double lng, double lat,Object tag,OkHttpClientManager.ResultCallback callback);

    //完善资料
    void perfect(UserPerfectParamsEntity params,Object tag,OkHttpClientManager.ResultCallback callback);
    //++++++++++++++++++++++++++++++++++++++++++++++++++

    //++++++++++++++++++++++++++++++++++++++++++++++++++
    //获取个人信息
    void getInfo(String token,Object tag,OkHttpClientManager.ResultCallback callback);

    //获取个人标准
    void getStandard(String token,Object tag,OkHttpClientManager.ResultCallback callback);

    //修改个人资料
    void editInfo(UserPerfectParamsEntity params,Object tag,OkHttpClientManager.ResultCallback callback);

    //修改个人标准
    void editStandard(String token,MyStandardEntity entity,Object tag,OkHttpClientManager.ResultCallback callback);

    //我的相册
    void myPicture(String token,Object tag,OkHttpClientManager.ResultCallback callback);

    //添加相册
    void addPicture(String token,List<String> photoPath,Object tag,OkHttpClientManager.ResultCallback callback);

    //删除相册
    void deletePicture(String token,List<String> list,Object tag,OkHttpClientManager.ResultCallback callback);
}
