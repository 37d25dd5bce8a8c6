/*
 * Asks the model for users near a position, one page at a time, and hands them to a view as a List
 * of NearbyUserEntity. The view goes through loading, then response or an error, then dismiss.
 * Each call to nearby stores a new callback in the field, replacing the one before, and passes
 * that callback to the model.
 */
package com.quaravel.banshengyuan.mvp.presenterimpl;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.NearbyUserEntity;
import com.quaravel.banshengyuan.entitys.ResponseBase;
import com.quaravel.banshengyuan.entitys.ResponseJsonArray;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.model.INearbyModel;
import com.quaravel.banshengyuan.mvp.modelimpl.NearbyModelImpl;
import com.quaravel.banshengyuan.mvp.presenter.INearbyPresenter;
import com.quaravel.banshengyuan.sys.ResponsUtil;
import com.quaravel.banshengyuan.util.GsonUtil;

import java.util.List;

public class NearbyPresenterImpl implements INearbyPresenter{
    private INearbyModel iNearbyModel;
    /**
     * Holds only the callback from the latest nearby call; it stays null until the first call.
     */
    private OkHttpClientManager.ResultCallback<String> callback = null;
    public NearbyPresenterImpl(){
        iNearbyModel = new NearbyModelImpl();
    }

    @Override
    public void nearby(String token, String page, double latitude, double longitude, Object reqTag, final IBaseView view) {
        callback = new OkHttpClientManager.ResultCallback<String>() {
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
                    if (result != null && result.isResponse()){
                        ResponseJsonArray obj = (ResponseJsonArray) result;
                        List<NearbyUserEntity> bearby = GsonUtil.toList(obj.getData().toString(),new TypeToken<List<NearbyUserEntity>>(){});
                        view.response(bearby);
                    }else if (result!=null){
                        // These are two separate ifs, not an else-if chain. Errcode 001 reaches
                        // the view as the int 1 and 002 as the int 2; other codes produce no error
                        // call.
                        if (result.getErrcode().equals("001")){
                            view.requestError(1,null);
                        }
                        if (result.getErrcode().equals("002")){
                            view.requestError(2,null);
                        }

                    }else {
                        view.requestError(R.string.no_request_data,null);
                    }
                }catch (Exception e){
                    view.requestError(R.string.request_error,null);
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iNearbyModel.nearby(token,page,latitude,longitude,reqTag,callback);
    }
}
