/*
 * Turns a nearby-users query into form fields (token, page, latitude, longitude) and posts them to
 * Constant.NEARBY_URL through OkHttpClientManager, whose callback receives the raw answer.
 */
package com.quaravel.banshengyuan.mvp.modelimpl;

import android.support.v4.util.ArrayMap;

import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.model.INearbyModel;

/**
 * 附近实现接口
 */

public class NearbyModelImpl implements INearbyModel {

    /**
     * NearbyPresenterImpl 传入的顺序是 (token, page, latitude, longitude)，参数按传入的内容命名
     */
    @Override
    public void nearby(String token, String page, double latitude, double longitude, Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("page", page);
        // String.valueOf uses Java's double format: 31.5 gives "31.5", but a tiny value such as
        // 0.0001 gives "1.0E-4".
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        OkHttpClientManager.postAsyn(Constant.NEARBY_URL, tag, params, callback);
    }
}
