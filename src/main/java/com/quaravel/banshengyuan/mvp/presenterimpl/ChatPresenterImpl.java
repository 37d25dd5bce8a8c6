/*
 * Presenter that turns two recommendation requests into view callbacks. Each public method builds
 * an OkHttp result callback bound to the given view and hands it, with the request arguments
 * unchanged, to the ChatModelImpl created in the constructor. The callback drives the view in a
 * fixed order: loading() in onBefore, then response(list) or requestError(...), then dismiss(). A
 * response body is parsed by ResponsUtil into a ResponseBase. A successful one is treated as a
 * ResponseJsonArray, whose data is converted with Gson into a typed entity list.
 */
package com.quaravel.banshengyuan.mvp.presenterimpl;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.RecommendUserEntity;
import com.quaravel.banshengyuan.entitys.ResponseBase;
import com.quaravel.banshengyuan.entitys.ResponseJsonArray;
import com.quaravel.banshengyuan.entitys.TodayRecommendEntity;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.model.IChatModel;
import com.quaravel.banshengyuan.mvp.modelimpl.ChatModelImpl;
import com.quaravel.banshengyuan.mvp.presenter.IChatPresenter;
import com.quaravel.banshengyuan.sys.ResponsUtil;
import com.quaravel.banshengyuan.util.GsonUtil;

import java.util.List;

public class ChatPresenterImpl implements IChatPresenter {
    /**
     * Model that performs the actual requests; both methods share it, and it is set once in the
     * constructor and never replaced.
     */
    private IChatModel iRecommendModel;

    public ChatPresenterImpl(){
        iRecommendModel = new ChatModelImpl();
    }

    /**
     * Forwards all filter arguments and reqTag to the model as given. The view parameter is final
     * because the anonymous callback captures it and calls it later, when the request completes.
     */
    @Override
    public void recommend(String token, int page, String ms, String age, String s, String hs, String cs, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.i("122222","recommend e:"+e.toString());
                view.requestError(R.string.request_error,e);
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.i("122222","recommend response:"+response);
                try {
                    // A null result falls to the no_request_data branch below. Any exception from
                    // parsing, the cast or the Gson conversion goes to the catch, which reports
                    // request_error.
                    ResponseBase result = ResponsUtil.getResult(response);
                    if(result!=null&&result.isResponse()){
                        // The cast assumes a successful reply is the array form; any other subtype
                        // throws ClassCastException, which the catch turns into request_error.
                        ResponseJsonArray commonResponse = (ResponseJsonArray) result;
                        List<RecommendUserEntity> recommendUserEntities = GsonUtil.toList(commonResponse.getData().toString(),new TypeToken<List<RecommendUserEntity>>(){});
                        view.response(recommendUserEntities);
                    }else {
                        if(result != null){
                            // 001 is reported to the view as the plain value 1 and 002 as
                            // illegal_operation. Any other errcode sends nothing to the view
                            // except the dismiss below.
                            if(result.getErrcode().equals("001")){
                                view.requestError(1,null);
                            }else if(result.getErrcode().equals("002")){
                                view.requestError(R.string.illegal_operation,null);
                            }
                        }else {
                            view.requestError(R.string.no_request_data,null);
                        }
                    }
                } catch (Exception e) {
                    view.requestError(R.string.request_error,null);
                    e.printStackTrace();
                }
                // Runs after the try/catch on every onResponse path, so the loading shown in
                // onBefore is closed whether or not data or an error reached the view.
                view.dismiss();
            }
        };
        iRecommendModel.recommend(token,page,ms,age,s,hs,cs,reqTag,resultCallback);
    }

    /**
     * Same flow as recommend, but items decode as TodayRecommendEntity, and the only failure
     * reported from a parsed response is a null result.
     */
    @Override
    public void todayRecommend(String token, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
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
                    if(result!=null&&result.isResponse()){
                        ResponseJsonArray commonResponse = (ResponseJsonArray) result;
                        List<TodayRecommendEntity> recommendUserEntities = GsonUtil.toList(commonResponse.getData().toString(),new TypeToken<List<TodayRecommendEntity>>(){});
                        view.response(recommendUserEntities);
                    }else {
                        // A non-null failed result with any errcode reaches the view only through
                        // the dismiss call; no requestError is sent for it.
                        if(result == null){
                            view.requestError(R.string.no_request_data,null);
                        }
                    }
                } catch (Exception e) {
                    view.requestError(R.string.request_error,null);
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iRecommendModel.todayRecommend(token,reqTag,resultCallback);
    }

}
