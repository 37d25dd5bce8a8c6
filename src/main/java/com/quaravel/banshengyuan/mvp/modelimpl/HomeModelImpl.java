/*
 * Implements IHomeModel by turning each call's arguments into a string map or multipart upload
 * aimed at a URL from Constant. Plain requests put their fields into an ArrayMap and pass URL,
 * tag, map and callback to OkHttpClientManager.postAsyn; publishPost alone goes through the upload
 * delegate with files. The class has no fields, so one instance can serve any number of calls, and
 * no method returns a result itself.
 */
package com.quaravel.banshengyuan.mvp.modelimpl;

import android.support.v4.util.ArrayMap;

import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.model.IHomeModel;

import java.io.File;
import java.util.List;

public class HomeModelImpl implements IHomeModel {

    @Override
    public void home(String sex, int plateid, String order, int page, Object tag, OkHttpClientManager.ResultCallback callback) {
        // int arguments such as plateid and page go out as their decimal text, e.g. page 3 becomes
        // "3"; sex and order are copied as given.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("sex", sex);
        params.put("plateid", String.valueOf(plateid));
        params.put("order", order);
        params.put("page", String.valueOf(page));
        String url = Constant.GETSUBJECTS_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void comment(String token, int contentid, String data, Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("contentid", String.valueOf(contentid));
        // String.valueOf(Object) turns a null data into the text "null" instead of a null value,
        // unlike the other String fields here.
        params.put("data", String.valueOf(data));
        String url = Constant.COMMENT_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void commentZambia(String token, String commentid, Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("commentid", commentid);
        String url = Constant.COMMENT_ZAMBIZ_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void concern(String token, String key, Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("key", key);
        String url = Constant.CONCERN_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void cancelConcern(String token, String key, Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("key", key);
        // Only the URL differs from concern; the token and key fields are identical.
        String url = Constant.UCONCERN_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void plate(Object tag, OkHttpClientManager.ResultCallback callback) {
        // No fields are sent; the map is empty but still passed, so postAsyn receives a non-null
        // params map.
        ArrayMap<String, String> params = new ArrayMap<>();
        String url = Constant.PLATE_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void replay(String token, String contentid, String data,
                       String commentid, Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("contentid", contentid);
        params.put("data", data);
        params.put("commentid", commentid);
        String url = Constant.REPLY_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void zambia(String token, int contentid, Object tag, OkHttpClientManager.ResultCallback callback) {
        // zambia posts to SUBJECT_URL with contentid converted from int to its decimal text.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("contentid", String.valueOf(contentid));
        String url = Constant.SUBJECT_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void commentAndReply(String contentid, int page, Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // contentid is already a String, so String.valueOf only matters for null, which it sends
        // as the text "null".
        params.put("contentid", String.valueOf(contentid));
        params.put("page", String.valueOf(page));
        String url = Constant.COMMENT_AND_REPLY_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void publishPost(String token, String title, String data, String plateid,
                            List<String> photoPath, Object tag, OkHttpClientManager.ResultCallback callback) {
        // The text fields travel as Param entries in this fixed order, separate from the files.
        OkHttpClientManager.Param[] param = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("title", title),
                new OkHttpClientManager.Param("data", data),
                new OkHttpClientManager.Param("plateid", plateid)
        };

        // photoPath.size() is read first, so a null list throws NullPointerException before
        // anything is sent; an empty list gives zero-length arrays and the upload call is still
        // made with no files.
        String[] strKey = new String[photoPath.size()];
        File[] filesKey = new File[photoPath.size()];
        // Keys and files are parallel by index: paths ["a.jpg", "b.jpg"] give keys images0 and
        // images1 paired with File("a.jpg") and File("b.jpg"); creating a File does not check that
        // the path exists.
        for (int i = 0; i < strKey.length; i++) {
            strKey[i] = "images" + i;
            filesKey[i] = new File(photoPath.get(i));
        }
        // Unlike the other methods this posts through getUploadDelegate() with the key and file
        // arrays plus the text params, to INSERT_URL.
        OkHttpClientManager.getUploadDelegate().postAsyn(
                Constant.INSERT_URL,
                strKey,
                filesKey,
                param,
                tag,callback);
    }

    @Override
    public void postDetail(String token, String contentid, Object tag, OkHttpClientManager.ResultCallback callback) {
        // postDetail sends the viewer's token along with the post id, whereas commentAndReply
        // sends no token.
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("token",token);
        params.put("contentid",contentid);
        String url = Constant.GETSUBJECT_URL;
       OkHttpClientManager.postAsyn(url, tag,params, callback);
    }

    @Override
    public void invokePush(String token, String contentid, Object tag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("contentid", contentid);
        String url = Constant.INVOKE_PUSH_URL;
       OkHttpClientManager.postAsyn(url, tag, params, callback);
    }

    @Override
    public void invokePushReply(String token, String contentid, String commentid,
                                Object tag, OkHttpClientManager.ResultCallback callback) {
        // Same fields as invokePush plus commentid, posted to INVOKE_PUSH_REPLY_URL.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("token",token);
        params.put("contentid",contentid);
        params.put("commentid",commentid);
        String url = Constant.INVOKE_PUSH_REPLY_URL;
       OkHttpClientManager.postAsyn(url, tag,params, callback);
    }


}
