/*
 * Declares the single nearby-users request, paged by a String page and located by latitude and
 * longitude.
 */
package com.quaravel.banshengyuan.mvp.model;

import com.quaravel.banshengyuan.http.OkHttpClientManager;

public interface INearbyModel {

   // 附近用户
    void nearby(String token, String page, double latitude, double longitude,Object tag,OkHttpClientManager.ResultCallback callback);
}
