/*
 * Process-wide singleton around one OkHttpClient with a 10 s connect timeout and 30 s read and
 * write timeouts. Its static postAsyn overloads build form bodies and its UploadDelegate builds
 * multipart bodies; both paths end in deliver, which enqueues the call on OkHttp's threads.
 * Successes, HTTP error statuses, IO failures and a URL that fails to build are all posted to a
 * main-looper Handler, where a call cancelled through its tag is dropped. Entries with a null key
 * or value are skipped, and each request carries its tag so cancelRequest can find it.
 */
package com.quaravel.banshengyuan.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp 请求封装：表单提交和文件上传，结果回调在主线程。
 * 回调顺序：onBefore（发起请求时，在调用者线程），然后 onResponse 或 onError，最后 onAfter。
 * 用 cancelRequest 取消的请求不再回调。
 */
public class OkHttpClientManager {

    /**
     * Created lazily under the class lock by getInstance, so all callers share one client, one
     * connection pool and one tag space for cancelRequest.
     */
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    /**
     * A non-static inner class instance, so uploads use the same client and Handler as form posts.
     */
    private UploadDelegate mUploadDelegate = new UploadDelegate();

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        // Bound to the main looper, so callbacks run on the UI thread whichever OkHttp thread
        // finished the call.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    public static UploadDelegate getUploadDelegate() {
        return getInstance().mUploadDelegate;
    }

    /**
     * 表单提交
     */
    public static void postAsyn(String url, Object tag, Map<String, String> params, ResultCallback callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // 空值不提交
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        getInstance().post(url, tag, builder, callback);
    }

    /**
     * 表单提交
     */
    public static void postAsyn(String url, Object tag, Param[] params, ResultCallback callback) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Param param : params) {
                if (param != null && param.key != null && param.value != null) {
                    builder.add(param.key, param.value);
                }
            }
        }
        getInstance().post(url, tag, builder, callback);
    }

    /**
     * 取消 tag 对应的请求
     */
    public void cancelRequest(Object tag) {
        // OkHttp cancels queued and running calls that carry this tag; results already posted to
        // the Handler are stopped by the isCanceled check there.
        mOkHttpClient.cancel(tag);
    }

    private void post(String url, Object tag, FormEncodingBuilder builder, ResultCallback callback) {
        // onBefore runs synchronously on the calling thread, before the request is even built, so
        // a loading state can appear first.
        callback.onBefore();
        Request request;
        try {
            // 地址不合法时 build 抛出异常，按请求失败回调
            request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
        } catch (Exception e) {
            // No Call exists yet, so this failure cannot be cancelled and onError receives a null
            // request.
            sendFailResult(null, null, e, callback);
            return;
        }
        deliver(request, callback);
    }

    private void deliver(final Request request, final ResultCallback callback) {
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailResult(call, req, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Reading the body to a string also closes it, and this happens for error
                    // statuses as well.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        sendSuccessResult(call, body, callback);
                    } else {
                        // A non-2xx status such as 500 becomes IOException("HTTP 500"), so callers
                        // see it through onError just like a network failure.
                        sendFailResult(call, request, new IOException("HTTP " + response.code()), callback);
                    }
                } catch (IOException e) {
                    sendFailResult(call, request, e, callback);
                }
            }
        });
    }

    private void sendFailResult(final Call call, final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // call is null only for a request that failed while being built. Otherwise a call
                // cancelled after its result was queued is dropped, and onAfter is skipped too.
                if (call != null && call.isCanceled()) {
                    return;
                }
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    private void sendSuccessResult(final Call call, final String body, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onResponse(body);
                callback.onAfter();
            }
        });
    }

    /**
     * 文件上传（multipart/form-data）
     */
    public class UploadDelegate {

        public void postAsyn(String url, String[] fileKeys, File[] files, Param[] params, Object tag, ResultCallback callback) {
            callback.onBefore();
            Request request;
            try {
                // FORM sets the multipart/form-data content type used for file upload forms.
                MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
                if (params != null) {
                    for (Param param : params) {
                        if (param != null && param.key != null && param.value != null) {
                            builder.addFormDataPart(param.key, param.value);
                        }
                    }
                }
                if (files != null) {
                    // fileKeys[i] names the part for files[i], so fileKeys must be at least as
                    // long as files. A shorter array, or a null file, throws inside the try and
                    // reaches the caller as onError.
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file);
                        builder.addFormDataPart(fileKeys[i], fileName(file), fileBody);
                    }
                }
                request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
            } catch (Exception e) {
                sendFailResult(null, null, e, callback);
                return;
            }
            deliver(request, callback);
        }

        private String guessMimeType(String name) {
            // Looks the type up from the file name's extension in the JDK's file name map; an
            // unknown extension gives null, which becomes application/octet-stream.
            String type = URLConnection.getFileNameMap().getContentTypeFor(name);
            return type == null ? "application/octet-stream" : type;
        }

        /**
         * 请求头只能是 ASCII，文件名中的其他字符换成 '_'
         */
        private String fileName(File file) {
            // Example: "照片 1.jpg" becomes "__ 1.jpg". Every character outside printable ASCII
            // 0x20–0x7e becomes '_' while the space stays; a double quote is inside that range but
            // would end the quoted filename, so it is replaced separately.
            return file.getName().replaceAll("[^\\x20-\\x7e]", "_").replace('"', '_');
        }
    }

    /**
     * Plain key/value pair; a Param with a null key or value is skipped by both the form and the
     * multipart builders.
     */
    public static class Param {
        String key;
        String value;

        public Param() {
        }

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * 请求回调，T 为 String（返回的内容）
     */
    public static abstract class ResultCallback<T> {

        public void onBefore() {
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);

        /**
         * Runs after onError or onResponse in the same main-thread task, so cleanup placed here
         * happens on either outcome.
         */
        public void onAfter() {
        }
    }
}
