/*
 * Implements IMyModel by filling an ArrayMap with string fields and passing URL, tag, map and
 * callback to OkHttpClientManager.postAsyn; each method returns nothing and leaves the outcome to
 * callback. Two methods shape the request from their input: modifyAndResetPassword picks the URL
 * and identifying field, and personalData adds an optional field.
 */
package com.quaravel.banshengyuan.mvp.modelimpl;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.model.IMyModel;

/**
 * 我的实现接口
 */

public class MyModelImpl implements IMyModel {

    @Override
    public void modifyAndResetPassword(int judgment, String phone, String token, String pass,
                                       Object tag,OkHttpClientManager.ResultCallback callback) {
        // pass is sent in both branches; judgment decides which other field and URL join it.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pass", pass);
        String url ;
        // judgment 0 means the logged-in change: token is sent and phone ignored, to
        // REPASSWORD_URL. Any other value, such as 1 or -1, sends phone instead and ignores token,
        // to FORGET_REPASSWORD_URL.
        if(judgment==0){
            params.put("token", token);
            url=Constant.REPASSWORD_URL;
           OkHttpClientManager.postAsyn(url, tag,params, callback);
        }else{
            params.put("phone", phone);
            url=Constant.FORGET_REPASSWORD_URL;
            OkHttpClientManager.postAsyn(url, tag,params, callback);
        }
    }

    @Override
    public void myTheme(String token, int page,Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        // page goes out as decimal text, e.g. 1 becomes "1"; myConcerns below does the same.
        params.put("page", String.valueOf(page));
        String url = Constant.GETMYSUBJECTS_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void myConcerns(String token, int page, Object tag,OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        String url = Constant.GETMYCONCERNS_URL;
       OkHttpClientManager.postAsyn(url,tag, params, callback);
    }

    @Override
    public void myMarriageViews(String token,Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        String url = Constant.MYMARRIAGEVIEW_URL;
       OkHttpClientManager.postAsyn(url, tag,params, callback);
    }

    @Override
    public void myNewDynamic(String token,Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        String url = Constant.NEWACTIVITY_URL;
       OkHttpClientManager.postAsyn(url,tag, params, callback);
    }

    @Override
    public void personalData(String token, String mytoken, Object tag,OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // token is always sent; mytoken is added only when non-empty, so a null or "" mytoken
        // yields just the token field.
        params.put("token", token);
        if(!TextUtils.isEmpty(mytoken)){
            params.put("mytoken", mytoken);
        }
        String url = Constant.INFO_URL;
       OkHttpClientManager.postAsyn(url, tag,params, callback);
    }

    @Override
    public void myAlbum(String tokne,Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The parameter named tokne is sent under the key "token" to MYPICTURE_URL.
        params.put("token", tokne);
        String url = Constant.MYPICTURE_URL;
        OkHttpClientManager.postAsyn(url,tag,params, callback);
    }
}
