/*
 * Turns the model's raw HTTP string replies into calls on an IBaseView for the account screens.
 * Each public method builds a new ResultCallback and hands it, with the request arguments, to the
 * shared IMyModel. The callback then drives the view through loading, then response or
 * requestError, and in most methods dismiss. ResponsUtil.getResult decides success; successful
 * data is cast to ResponseObject for a single bean or ResponseJsonArray for a list, and then
 * parsed with GsonUtil.
 */
package com.quaravel.banshengyuan.mvp.presenterimpl;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.MyConcernsEntity;
import com.quaravel.banshengyuan.entitys.MyDynamicEntity;
import com.quaravel.banshengyuan.entitys.MyMarriageViewsEntity;
import com.quaravel.banshengyuan.entitys.MyNewDynamicEntity;
import com.quaravel.banshengyuan.entitys.PersonalDataEntity;
import com.quaravel.banshengyuan.entitys.ResponseBase;
import com.quaravel.banshengyuan.entitys.ResponseJsonArray;
import com.quaravel.banshengyuan.entitys.ResponseObject;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.entitys.UserPictureEntity;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.model.IMyModel;
import com.quaravel.banshengyuan.mvp.modelimpl.MyModelImpl;
import com.quaravel.banshengyuan.mvp.presenter.IMyPresenter;
import com.quaravel.banshengyuan.sys.ResponsUtil;
import com.quaravel.banshengyuan.util.GsonUtil;

import java.util.List;

public class MyPresenterImpl implements IMyPresenter{
    /**
     * The model that sends the actual requests. It is created once per presenter and used by every
     * method.
     */
    private IMyModel iMyModel;

    /**
     * The constructor always binds the concrete MyModelImpl; no other model can be supplied.
     */
    public MyPresenterImpl(){
        iMyModel = new MyModelImpl();
    }

    /**
     * judgment is forwarded to the model unchanged and also picks the message for errcode 002: 0
     * gives modify_password_exits, and any other value gives reset_password_exits. On success the
     * data is parsed into a UserEntity.
     */
    @Override
    public void modifyAndResetPassword(final int judgment, String phone, String token, String pass, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // The loading state is cleared before the error is shown, and the transport
                // exception is passed through to the view.
                view.dismiss();
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A null result shows no_request_data.
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result!=null && result.isResponse()){
                        // This cast assumes getResult returns a ResponseObject for this endpoint.
                        // Any other type throws ClassCastException, which the catch below absorbs.
                        ResponseObject obj = (ResponseObject) result;
                        UserEntity successEntity = GsonUtil.toBean(obj.getData().toString(),UserEntity.class);
                        view.response(successEntity);
                    }else if (result!=null){
                        // Errcodes other than 001 and 002 reach no view error call; the view only
                        // gets dismiss.
                        if (result.getErrcode().equals("001")){
                            view.requestError(R.string.account_no_exits,null);
                        }else if (result.getErrcode().equals("002")){
                            if(judgment==0){
                                view.requestError(R.string.modify_password_exits,null);
                            }else {
                                view.requestError(R.string.reset_password_exits,null);
                            }
                        }
                    }else {
                        view.requestError(R.string.no_request_data,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iMyModel.modifyAndResetPassword(judgment,phone,token,pass,reqTag,callback);
    }

    @Override
    public void myTheme(String token, int page, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Logs the transport exception under a fixed tag before reporting it.
                Log.i("122222","myThemeree:"+e.toString());
                view.requestError(R.string.request_error,e);
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // Logs the raw reply before any parsing, so it is logged even when parsing later
                // fails.
                Log.i("122222","myThemeresposns:"+response);
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result!=null&&result.isResponse()){
                        ResponseJsonArray obj = (ResponseJsonArray) result;
                        // The anonymous TypeToken subclass keeps the List element type at runtime,
                        // so Gson can build MyDynamicEntity items instead of generic maps.
                        List<MyDynamicEntity> theme = GsonUtil.toList(obj.getData().toString(),new TypeToken<List<MyDynamicEntity>>(){});
                        view.response(theme);
                    }else if (result!=null ){
                        if (result.getErrcode().equals("001")){
                            view.requestError(1,null);
                        }else if (result.getErrcode().equals("002")){
                            view.requestError(2,null);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iMyModel.myTheme(token,page,reqTag,callback);
    }

    @Override
    public void myConcerns(String token, int page, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result!=null && result.isResponse()){
                        ResponseJsonArray obj = (ResponseJsonArray) result;
                        List<MyConcernsEntity> concerns = GsonUtil.toList(obj.getData().toString(),new TypeToken<List<MyConcernsEntity>>(){});
                        view.response(concerns);
                    }else if(result != null){
                        if (result.getErrcode().equals("001")){
                            view.requestError(R.string.concerns_list_null,null);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iMyModel.myConcerns(token,page,reqTag,callback);
    }

    @Override
    public void myMarriageViews(String token, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result!=null && result.isResponse()){
                        ResponseObject obj = (ResponseObject) result;
                        MyMarriageViewsEntity marriage = GsonUtil.toBean(obj.getData().toString(),
                                MyMarriageViewsEntity.class);
                        view.response(marriage);
                    }else if (result!=null){
                        view.requestError(R.string.my_feelings,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iMyModel.myMarriageViews(token,reqTag,callback);
    }

    @Override
    public void myNewDynamic(String token, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result!=null && result.isResponse()){
                        ResponseObject obj = (ResponseObject) result;
                        MyNewDynamicEntity dynamic = GsonUtil.toBean(obj.getData().toString(),MyNewDynamicEntity.class);
                        view.response(dynamic);
                    }else if (result!=null && result.getErrcode().equals("001")){
                        view.requestError(R.string.no_publish_dynamic,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iMyModel.myNewDynamic(token,reqTag,callback);
    }

    @Override
    public void personalData(String token, String mytoken, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Only the error is reported; the loading state set in onBefore is left as it is.
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result!=null && result.isResponse()){
                        ResponseObject obj = (ResponseObject) result;
                        PersonalDataEntity personal = GsonUtil.toBean(obj.getData().toString(),PersonalDataEntity.class);
                        view.response(personal);
                    }else {
                        view.requestError(R.string.no_request_data,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        iMyModel.personalData(token,mytoken,reqTag,callback);
    }

    @Override
    public void myAlbum(String token, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result!=null && result.isResponse()){
                        ResponseJsonArray obj = (ResponseJsonArray) result;
                        List<UserPictureEntity> pictures = GsonUtil.toList(obj.getData().toString(),new TypeToken<List<UserPictureEntity>>(){});
                        view.response(pictures);
                    }else if (result!=null && result.getErrcode().equals("001")){
                        view.response(null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iMyModel.myAlbum(token,reqTag,callback);
    }
}
