package com.quaravel.banshengyuan.mvp.model;

import com.quaravel.banshengyuan.http.OkHttpClientManager;

public interface INearbyModel {

   // 附近用户
    void nearby(String token, String k, double lng, double lat,Object object,OkHttpClientManager.ResultCallback callback);
}
