package com.quaravel.banshengyuan.mvp.modelimpl;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.model.IMyModel;

/**
 * 我的实现接口
 */

public class MyModelImpl implements IMyModel {

    @Override
    public void modifyAndResetPassword(int judgment, String phone, String token, String pass,
                                       Object tag,OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pass", pass);
        String url ;
        if(judgment==0){
            params.put("token", token);
            url="http://203.0.113.10:8080/Customer/Customer/rePassword";
           OkHttpClientManager.postAsyn(url, tag,params, callback);
        }else{
            params.put("phone", phone);
            url="http://203.0.113.10:8080/Home/Register/rePassword";
            OkHttpClientManager.postAsyn(url, tag,params, callback);
        }
    }

    @Override
    public void myTheme(String token, int page,Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        String url = "http://203.0.113.10:8080/Customer/Customer/getMySubjects";
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void myConcerns(String token, int page, Object tag,OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        String url = "http://203.0.113.10:8080/Customer/Customer/getMyConcerns";
       OkHttpClientManager.postAsyn(url,tag, params, callback);
    }

    @Override
    public void myMarriageViews(String token,Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        String url = "http://203.0.113.10:8080/Customer/Customer/myMarriageView";
       OkHttpClientManager.postAsyn(url, tag,params, callback);
    }

    @Override
    public void myNewDynamic(String token,Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        String url = "http://203.0.113.10:8080/Customer/Customer/newActivity";
       OkHttpClientManager.postAsyn(url,tag, params, callback);
    }

    @Override
    public void personalData(String token, String mytoken, Object tag,OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        if(!TextUtils.isEmpty(mytoken)){
            params.put("mytoken", mytoken);
        }
        String url = "http://203.0.113.10:8080/Customer/Customer/info";
       OkHttpClientManager.postAsyn(url, tag,params, callback);
    }

    @Override
    public void myAlbum(String tokne,Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", tokne);
        String url = "http://203.0.113.10:8080/Customer/Customer/myPicture";
        OkHttpClientManager.postAsyn(url,tag,params, callback);
    }
}
