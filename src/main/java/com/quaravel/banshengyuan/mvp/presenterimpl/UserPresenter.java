/*
 * Runs user-account requests (login, register, profile completion and editing, photo
 * add/delete/list, info and standard fetch/edit) and turns each server reply into calls on an
 * IBaseView. Each public method builds an OkHttpClientManager.ResultCallback and hands it, with
 * the caller's arguments and request tag, to the single IUserModel created in the constructor. In
 * the callbacks, onBefore calls view.loading, onError reports R.string.request_error, and
 * onResponse parses the raw string with ResponsUtil.getResult. A success is converted with
 * GsonUtil and passed to view.response, and a failure's errcode is mapped to a string resource for
 * view.requestError. Every onResponse wraps its work in a try/catch that only prints the stack
 * trace.
 */
package com.quaravel.banshengyuan.mvp.presenterimpl;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.GetInfoEntity;
import com.quaravel.banshengyuan.entitys.MyStandardEntity;
import com.quaravel.banshengyuan.entitys.ResponseBase;
import com.quaravel.banshengyuan.entitys.ResponseJsonArray;
import com.quaravel.banshengyuan.entitys.ResponseObject;
import com.quaravel.banshengyuan.entitys.UserEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.entitys.UserPictureEntity;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.model.IUserModel;
import com.quaravel.banshengyuan.mvp.modelimpl.UserModelImpl;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.sys.ResponsUtil;
import com.quaravel.banshengyuan.util.GsonUtil;

import java.util.List;

public class UserPresenter implements IUserPresenter {

    /**
     * The model that receives the parameters and the callback for every request; it is assigned
     * once in the constructor and shared by all methods.
     */
    private IUserModel iUserModel;

    public UserPresenter() {
        iUserModel = new UserModelImpl();
    }

    /**
     * Logs in with credentials and location; on success the view receives a UserEntity built from
     * the reply's data field.
     */
    @Override
    public void login(String userName, String pwd, double latitude,double longitude,Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback  = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    // The null check comes first so a reply that ResponsUtil.getResult could not
                    // turn into a result skips straight to the no_request_data branch.
                    if(result!=null&&result.isResponse()){
                        // The cast assumes a successful login reply is a ResponseObject; any other
                        // subtype throws ClassCastException, which the catch below only prints, so
                        // the view gets neither response nor error.
                        ResponseObject data = (ResponseObject) result;
                        UserEntity user = GsonUtil.toBean(data.getData().toString(), UserEntity.class);
                        view.response(user);
                    } else if(result!=null) {
                        // Example: errcode "002" shows account_or_pwd_not_find and "003" shows
                        // request_error; the codes are compared as strings, so "2" would not
                        // match.
                        switch (result.getErrcode()){
                            case "001":case "002":
                                view.requestError(R.string.account_or_pwd_not_find,null);
                                break;
                            case "003":
                                view.requestError(R.string.request_error,null);
                                break;
                            // Any other errcode leaves the view without an error message; only
                            // onAfter's dismiss reaches it.
                            default:
                                break;
                        }
                    }else {
                        view.requestError(R.string.no_request_data,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                // Hides the loading state that onBefore showed.
                view.dismiss();
            }
        };
        iUserModel.login(userName,pwd,latitude,longitude,reqTag,callback);
    }

    /**
     * Registers an account; on success the view receives the new UserEntity, otherwise an
     * errcode-specific message.
     */
    @Override
    public void register(String userName, String pwd, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback  = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    if(result!=null&&result.isResponse()){
                        ResponseObject data = (ResponseObject) result;
                        UserEntity user = GsonUtil.toBean(data.getData().toString(), UserEntity.class);
                        view.response(user);
                    } else if(result!=null) {
                        // The same code means different things per request: "003" here shows
                        // no_phone_code, whereas in login it shows request_error.
                        switch (result.getErrcode()){
                            case "003":
                                view.requestError(R.string.no_phone_code,null);
                                break;
                            case "005":
                                view.requestError(R.string.account_yet_exits,null);
                                break;
                            // Unlike login, an unmatched errcode still gives the view a generic
                            // request_error.
                            default:
                                view.requestError(R.string.request_error,null);
                                break;
                        }
                    }else {
                        view.requestError(R.string.no_request_data,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The view is dismissed at the end of onResponse because this callback's onAfter
                // is empty; the onError path here has no dismiss of its own.
                view.dismiss();
            }

            @Override
            public void onAfter() {

            }
        };
        iUserModel.register(userName,pwd,reqTag,callback);
    }

    /**
     * Sends the profile-completion parameters; a success returns the updated UserEntity to the
     * view.
     */
    @Override
    public void perfect(UserPerfectParamsEntity entity, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback  = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // A transport failure is logged and shown; onAfter hides the loading state.
                Log.i("12322","xiangqing=e:"+e.toString());
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    if(result!=null&&result.isResponse()){
                        ResponseObject data = (ResponseObject) result;
                        UserEntity user = GsonUtil.toBean(data.getData().toString(), UserEntity.class);
                        view.response(user);
                    } else if(result!=null) {
                        // Only errcode "001" produces a message (update_information); any other
                        // code shows nothing.
                        switch (result.getErrcode()){
                            case "001":
                                view.requestError(R.string.update_information,null);
                                break;
                            default:
                                break;
                        }
                    }else {
                        view.requestError(R.string.no_request_data,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // onAfter below also calls dismiss, so after one reply the view can receive
                // dismiss twice; view implementations must accept repeated calls.
                view.dismiss();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                view.dismiss();
            }
        };
        iUserModel.perfect(entity,reqTag,callback);
    }

    /**
     * Uploads the given picture list for the token; the view gets Boolean true on success rather
     * than parsed data.
     */
    @Override
    public void addPicture(String token, List<String> picture, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback  = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    // A null parse result shows the request error, as a failure does.
                    if(result!=null&&result.isResponse()){
                        // The reply's data is not read, so any successful reply counts, whatever
                        // it contains.
                        view.response(true);
                    }else{
                        view.requestError(R.string.request_error,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                view.dismiss();
            }
        };
        iUserModel.addPicture(token,picture,reqTag,callback);
    }

    /**
     * Deletes pictures by id for the token; it reports the same way as addPicture, true on success
     * and request_error otherwise.
     */
    @Override
    public void deletePicture(String token, List<String> pictureId, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onBefore() {
                super.onBefore();
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    if(result!=null&&result.isResponse()){
                        view.response(true);
                    }else{
                        view.requestError(R.string.request_error,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                view.dismiss();
            }
        };
        iUserModel.deletePicture(token,pictureId,reqTag,callback);
    }

    /**
     * Fetches the user's pictures and passes the view a List of UserPictureEntity.
     */
    @Override
    public void myPicture(String token,Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback  = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    if(result!=null&&result.isResponse()){
                        // This reply carries a JSON array, so it is cast to ResponseJsonArray, and
                        // the TypeToken keeps the generic element type so Gson builds
                        // UserPictureEntity items instead of maps.
                        ResponseJsonArray data = (ResponseJsonArray) result;
                        view.response(GsonUtil.toList(data.getData().toString(), new TypeToken<List<UserPictureEntity>>() {}));
                    }else if(result!=null&&"001".equals(result.getErrcode())){
                        view.requestError(R.string.you_no_photo,null);
                    }else{
                        view.requestError(R.string.request_error,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                view.dismiss();
            }
        };
        iUserModel.myPicture(token,reqTag,callback);
    }

    /**
     * Edits profile data; it follows the same flow and errcode mapping as perfect, returning the
     * updated UserEntity.
     */
    @Override
    public void editInfo(UserPerfectParamsEntity entity, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback  = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    if(result!=null&&result.isResponse()){
                        ResponseObject data = (ResponseObject) result;
                        UserEntity user = GsonUtil.toBean(data.getData().toString(), UserEntity.class);
                        view.response(user);
                    } else if(result!=null) {
                        switch (result.getErrcode()){
                            case "001":
                                view.requestError(R.string.update_information,null);
                                break;
                            default:
                                break;
                        }
                    }else {
                        view.requestError(R.string.no_request_data,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                view.dismiss();
            }
        };
        iUserModel.editInfo(entity,reqTag,callback);
    }

    /**
     * Fetches the user's info as a GetInfoEntity; failures are not reported to the view as errors.
     */
    @Override
    public void getInfo(String token, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // A transport failure only dismisses the loading state, with no requestError call;
                // this callback defines no onAfter.
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    // A null or unsuccessful result falls through with no view call except the
                    // dismiss that follows.
                    if(result!=null&&result.isResponse()){
                        ResponseObject data = (ResponseObject) result;
                        GetInfoEntity getInfoEntity = GsonUtil.toBean(data.getData().toString(), GetInfoEntity.class);
                        view.response(getInfoEntity);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iUserModel.getInfo(token,reqTag,callback);
    }

    /**
     * Saves the user's standard settings for the token; the view gets Boolean true on success.
     */
    @Override
    public void editStandard(String token, MyStandardEntity entity, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback  = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Logs the transport exception before reporting it to the view.
                Log.i("12322","e:"+e.toString());
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    // Unlike the other callbacks, there is no null check here; a null result
                    // throws inside the try and is only printed.
                    if(result.isResponse()){
                        view.response(true);
                    }else{
                        view.requestError(R.string.request_error,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                view.dismiss();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                view.dismiss();
            }
        };
        iUserModel.editStandard(token,entity,reqTag,callback);
    }

    /**
     * Fetches the stored standard settings and passes the view a MyStandardEntity.
     */
    @Override
    public void getStandard(String token, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> callback  = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error,e);
            }

            @Override
            public void onResponse(String response) {
                try{
                    ResponseBase result = ResponsUtil.getResult(response);
                    // Only success reaches the view; a failed or unparsable reply gives no
                    // message, just the dismiss calls.
                    if(result!=null&&result.isResponse()){
                        ResponseObject data = (ResponseObject) result;
                        MyStandardEntity myStandardEntity = GsonUtil.toBean(data.getData().toString(), MyStandardEntity.class);
                        view.response(myStandardEntity);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // onAfter repeats this dismiss, as in the other callbacks that override both.
                view.dismiss();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                view.dismiss();
            }
        };
        iUserModel.getStandard(token,reqTag,callback);
    }
}
