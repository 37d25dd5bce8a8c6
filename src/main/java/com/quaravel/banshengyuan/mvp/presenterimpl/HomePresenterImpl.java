/*
 * Presenter for feed, post, comment, follow, like and push requests. Each public method wraps the
 * view in an anonymous OkHttp result callback and passes it, with its own arguments unchanged, to
 * the HomeModelImpl built in the constructor. In most callbacks onBefore calls loading().
 * onResponse parses the body with ResponsUtil and casts a successful ResponseBase to
 * ResponseJsonArray for list endpoints or to ResponseObject for single-object ones. It then
 * converts data with Gson, calls response(), and finally calls dismiss(). Failure errcodes are
 * mapped to string resources separately for each endpoint. Exceptions during handling are only
 * printed.
 */
package com.quaravel.banshengyuan.mvp.presenterimpl;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.entitys.CommentAndReplysEntity;
import com.quaravel.banshengyuan.entitys.ContentIdEntity;
import com.quaravel.banshengyuan.entitys.HomeEntity;
import com.quaravel.banshengyuan.entitys.PostDetailEntity;
import com.quaravel.banshengyuan.entitys.ResponseBase;
import com.quaravel.banshengyuan.entitys.ResponseJsonArray;
import com.quaravel.banshengyuan.entitys.ResponseObject;
import com.quaravel.banshengyuan.entitys.SuccessEntity;
import com.quaravel.banshengyuan.entitys.UserMoodEntity;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.model.IHomeModel;
import com.quaravel.banshengyuan.mvp.modelimpl.HomeModelImpl;
import com.quaravel.banshengyuan.mvp.presenter.IHomePresenter;
import com.quaravel.banshengyuan.sys.ResponsUtil;
import com.quaravel.banshengyuan.util.GsonUtil;

import java.util.List;

public class HomePresenterImpl implements IHomePresenter {
    /**
     * Model that issues every request in this class; it is created once and shared by all methods.
     */
    private IHomeModel iHomeModel;

    public HomePresenterImpl() {
        iHomeModel = new HomeModelImpl();
    }

    /**
     * Fetches one page of HomeEntity items. sex, plateid, order and page go to the model exactly
     * as passed, with no validation here.
     */
    @Override
    public void home(String sex, int plateid, String order, int page, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            // A transport failure only closes the loading indicator; no requestError reaches the
            // view, unlike commentZambia.
            @Override
            public void onError(Request request, Exception e) {
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // Every exception inside this block, including a ClassCastException when a
                // successful reply is not the array form, is printed and swallowed. The view then
                // gets only the dismiss call below.
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseJsonArray responseJsonArray = (ResponseJsonArray) result;
                        // The data node is turned back into a JSON string, and Gson rebuilds it as
                        // a List of HomeEntity; the anonymous TypeToken subclass keeps the generic
                        // element type at runtime.
                        List<HomeEntity> homeEntities = GsonUtil.toList(responseJsonArray.getData().toString(), new TypeToken<List<HomeEntity>>() {});
                        view.response(homeEntities);
                    } else {
                        // A null result, or any errcode other than 001 and 002, produces no error
                        // callback; the view sees only dismiss.
                        if (result != null) {
                            // 001 is reported as the plain value 1 and 002 as illegal_operation.
                            // errcode must be non-null here, or equals throws into the catch.
                            if (result.getErrcode().equals("001")) {
                                view.requestError(1, null);
                            } else if (result.getErrcode().equals("002")) {
                                view.requestError(R.string.illegal_operation, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on every onResponse path, pairing with loading() from onBefore.
                view.dismiss();
            }
        };
        iHomeModel.home(sex, plateid, order, page, reqTag, resultCallback);
    }

    /**
     * Sends comment text for a content id given as an int; on success the data object decodes into
     * a SuccessEntity for the view.
     */
    @Override
    public void comment(String token, int contentid, String data, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        SuccessEntity successEntity = GsonUtil.toBean(responseObject.getData().toString(), SuccessEntity.class);
                        view.response(successEntity);
                    } else {
                        if (result != null) {
                            // For this endpoint 001 maps to title_does_not_exist and 002 to
                            // data_not_null. The same codes carry other messages elsewhere in this
                            // class, so each method keeps its own mapping.
                            if (result.getErrcode().equals("001")) {
                                view.requestError(R.string.title_does_not_exist, null);
                            } else if (result.getErrcode().equals("002")) {
                                view.requestError(R.string.data_not_null, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iHomeModel.comment(token, contentid, data, reqTag, resultCallback);
    }

    /**
     * Sends a follow request identified by key; a success yields a SuccessEntity, and 001 and 002
     * map as in cancelConcern.
     */
    @Override
    public void concern(String token, String key, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        SuccessEntity successEntity = GsonUtil.toBean(responseObject.getData().toString(), SuccessEntity.class);
                        view.response(successEntity);
                    } else {
                        if (result != null) {
                            // concern and cancelConcern both map 001 to my_no_my_concern and 002
                            // to illegal_operation.
                            if (result.getErrcode().equals("001")) {
                                view.requestError(R.string.my_no_my_concern, null);
                            } else if (result.getErrcode().equals("002")) {
                                view.requestError(R.string.illegal_operation, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iHomeModel.concern(token, key, reqTag, resultCallback);
    }

    /**
     * Reverses concern for the same key; its callback has the same shape and the same error
     * mapping.
     */
    @Override
    public void cancelConcern(String token, String key, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        SuccessEntity successEntity = GsonUtil.toBean(responseObject.getData().toString(), SuccessEntity.class);
                        view.response(successEntity);
                    } else {
                        if (result != null) {
                            if (result.getErrcode().equals("001")) {
                                view.requestError(R.string.my_no_my_concern, null);
                            } else if (result.getErrcode().equals("002")) {
                                view.requestError(R.string.illegal_operation, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iHomeModel.cancelConcern(token, key, reqTag, resultCallback);
    }

    /**
     * Loads the plate list. Items decode as UserMoodEntity. Any failed or null result gives no
     * requestError, only dismiss.
     */
    @Override
    public void plate(Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseJsonArray responseJsonArray = (ResponseJsonArray) result;
                        // The element type comes from the TypeToken, not the variable name; a
                        // change to the plate payload means changing this token.
                        List<UserMoodEntity> plates = GsonUtil.toList(responseJsonArray.getData().toString(), new TypeToken<List<UserMoodEntity>>() {});
                        view.response(plates);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iHomeModel.plate(reqTag, resultCallback);
    }

    /**
     * Posts a reply to commentid under contentid, both passed as strings. This endpoint maps four
     * errcodes, the most of any method here.
     */
    @Override
    public void replay(String token, String contentid, String data, String commentid, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        SuccessEntity successEntity = GsonUtil.toBean(responseObject.getData().toString(), SuccessEntity.class);
                        view.response(successEntity);
                    } else {
                        if (result != null) {
                            // 001 maps to title_does_not_exist, 002 to data_not_null, 003 to
                            // data_illegal and 004 to data_failure. Codes outside 001 to 004 reach
                            // the view only as dismiss.
                            if (result.getErrcode().equals("001")) {
                                view.requestError(R.string.title_does_not_exist, null);
                            } else if (result.getErrcode().equals("002")) {
                                view.requestError(R.string.data_not_null, null);
                            } else if (result.getErrcode().equals("003")) {
                                view.requestError(R.string.data_illegal, null);
                            } else if (result.getErrcode().equals("004")) {
                                view.requestError(R.string.data_failure, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iHomeModel.replay(token, contentid, data, commentid, reqTag, resultCallback);
    }

    /**
     * Likes content by int contentid. 001 maps to has_passed and 002 to does_not_exist, the same
     * mapping commentZambia uses.
     */
    @Override
    public void zambia(String token, int contentid, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        SuccessEntity successEntity = GsonUtil.toBean(responseObject.getData().toString(), SuccessEntity.class);
                        view.response(successEntity);
                    } else {
                        if (result != null) {
                            if (result.getErrcode().equals("001")) {
                                view.requestError(R.string.has_passed, null);
                            } else if (result.getErrcode().equals("002")) {
                                view.requestError(R.string.does_not_exist, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        // Arguments go straight to the model; the callback decides everything the view sees.
        iHomeModel.zambia(token, contentid, reqTag, resultCallback);
    }

    /**
     * Like call for a comment, keyed by a string commentid. Its onError also sends request_error
     * with the exception before dismiss, so the view learns of transport failures here.
     */
    @Override
    public void commentZambia(String token, String commentid, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.requestError(R.string.request_error, e);
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        SuccessEntity successEntity = GsonUtil.toBean(responseObject.getData().toString(), SuccessEntity.class);
                        view.response(successEntity);
                    } else {
                        if (result != null) {
                            if (result.getErrcode().equals("001")) {
                                view.requestError(R.string.has_passed, null);
                            } else if (result.getErrcode().equals("002")) {
                                view.requestError(R.string.does_not_exist, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iHomeModel.commentZambia(token, commentid, reqTag, resultCallback);
    }

    /**
     * Loads one page of comments with their replies for a content id; the items decode as
     * CommentAndReplysEntity.
     */
    @Override
    public void commentAndReply(String contentid, int page, Object reqTag, final IBaseView view) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                view.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                view.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseJsonArray responseJsonArray = (ResponseJsonArray) result;
                        List<CommentAndReplysEntity> comments = GsonUtil.toList(responseJsonArray.getData().toString(), new TypeToken<List<CommentAndReplysEntity>>() {});
                        view.response(comments);
                    } else {
                        // The null check and the 001 test share one condition. 001 is reported as
                        // the plain value 1, and every other failure gives the view only dismiss.
                        if (result != null && result.getErrcode().equals("001")) {
                            view.requestError(1, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.dismiss();
            }
        };
        iHomeModel.commentAndReply(contentid, page, reqTag, resultCallback);
    }

    /**
     * Fetches a single post into a PostDetailEntity. Only success reaches the view; failed results
     * and exceptions end in dismiss alone.
     */
    @Override
    public void postDetail(String token, String contentid, Object reqTag, final IBaseView iBaseView) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                iBaseView.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                iBaseView.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        PostDetailEntity postDetailEntity = GsonUtil.toBean(responseObject.getData().toString(), PostDetailEntity.class);
                        iBaseView.response(postDetailEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iBaseView.dismiss();
            }
        };
        iHomeModel.postDetail(token, contentid, reqTag, resultCallback);
    }

    /**
     * Publishes a post with title, text, plate id and the given string list, all handed to the
     * model as passed. A success decodes into ContentIdEntity rather than SuccessEntity.
     */
    @Override
    public void publishPost(String token, String title, String data, String plateid, List<String> list, Object reqTag, final IBaseView iBaseView) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                iBaseView.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                iBaseView.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        // ContentIdEntity is what the view receives here, so a caller that handles
                        // response must expect this type and not SuccessEntity.
                        ContentIdEntity contentIdEntity = GsonUtil.toBean(responseObject.getData().toString(), ContentIdEntity.class);
                        iBaseView.response(contentIdEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iBaseView.dismiss();
            }
        };
        iHomeModel.publishPost(token, title, data, plateid, list, reqTag, resultCallback);
    }

    /**
     * Push call for a content id. Only a successful response reaches the view; any other outcome
     * gives it just loading and dismiss.
     */
    @Override
    public void invokePush(String token, String contentid, Object reqTag, final IBaseView iBaseView) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
                iBaseView.loading();
            }

            @Override
            public void onError(Request request, Exception e) {
                iBaseView.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        SuccessEntity successEntity = GsonUtil.toBean(responseObject.getData().toString(), SuccessEntity.class);
                        iBaseView.response(successEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iBaseView.dismiss();
            }
        };
        iHomeModel.invokePush(token, contentid, reqTag, resultCallback);
    }

    /**
     * Runs silently: onBefore and onError are empty and onResponse never calls dismiss, so no
     * indicator is opened or closed. Only a successful reply, as a SuccessEntity, reaches the
     * view.
     */
    @Override
    public void invokePushReply(String token, String contentid, String commentid, Object reqTag, final IBaseView iBaseView) {
        OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Parsing follows the same steps as the other single-object endpoints, but a
                    // failed or null result is ignored and exceptions are only printed.
                    ResponseBase result = ResponsUtil.getResult(response);
                    if (result != null && result.isResponse()) {
                        ResponseObject responseObject = (ResponseObject) result;
                        SuccessEntity successEntity = GsonUtil.toBean(responseObject.getData().toString(), SuccessEntity.class);
                        iBaseView.response(successEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // commentid is passed after contentid, the same order replay uses when calling the model.
        iHomeModel.invokePushReply(token, contentid, commentid, reqTag, resultCallback);
    }
}
