/*
 * Builds form parameters for the two friend-finding requests and passes them with tag and callback
 * to OkHttpClientManager.postAsyn at fixed Constant URLs, leaving the outcome to the caller's
 * callback.
 */
package com.quaravel.banshengyuan.mvp.modelimpl;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.model.IChatModel;

/**
 * 交友实现接口
 */

public class ChatModelImpl implements IChatModel {



    @Override
    public void todayRecommend(String token, Object tag, OkHttpClientManager.ResultCallback resultCallback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        String url = Constant.TODAY_RECOMMEND_URL;
                OkHttpClientManager.postAsyn(url,tag, params, resultCallback);
    }

    @Override
    public void recommend(String token, int page, String ms, String age, String s,
                          String hs, String cs,
                          Object tag, OkHttpClientManager.ResultCallback resultCallback) {
        // token and page are always sent; each of the five filters is added only when
        // TextUtils.isEmpty is false, so null and "" both drop the key. For example page 2, age
        // "20-30" and the rest null give the map {token, page=2, age=20-30}.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        if(!TextUtils.isEmpty(ms)){
            params.put("ms",ms);
        }
        if(!TextUtils.isEmpty(age)){
            params.put("age",age);
        }
        if(!TextUtils.isEmpty(s)){
            params.put("s",s);
        }
        if(!TextUtils.isEmpty(hs)){
            params.put("hs",hs);
        }
        if(!TextUtils.isEmpty(cs)){
            params.put("cs",cs);
        }
        String url = Constant.RECOMMEND_URL;
           OkHttpClientManager.postAsyn(url,tag, params, resultCallback);
    }
}
