/*
 * Works out the answer's shape before mapping it. The text is first parsed into a Gson tree and
 * then mapped again into the class that matches data's type, so callers can test with instanceof
 * to reach getData().
 */
package com.quaravel.banshengyuan.sys;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaravel.banshengyuan.entitys.ResponseBase;
import com.quaravel.banshengyuan.entitys.ResponseJsonArray;
import com.quaravel.banshengyuan.entitys.ResponseObject;

/**
 * 解析服务器返回：{"response": true|false, "errcode": "000"|错误码, "data": 对象|数组|无}
 */
public class ResponsUtil {

    /**
     * data 为数组返回 ResponseJsonArray，为对象返回 ResponseObject，否则返回 ResponseBase；
     * 空的或无法解析的返回 null
     */
    public static ResponseBase getResult(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            JsonElement root = gson.fromJson(response, JsonElement.class);
            // A body that parses but is not an object, such as a bare array or string, is treated
            // the same as unparseable text.
            if (root == null || !root.isJsonObject()) {
                return null;
            }
            JsonObject obj = root.getAsJsonObject();
            JsonElement data = obj.get("data");
            // Example: {"response":true,"errcode":"000","data":[]} gives a ResponseJsonArray with
            // an empty array. "data":null yields a JsonNull, which is neither an array nor an
            // object, so it falls through to ResponseBase.
            if (data != null && data.isJsonArray()) {
                return gson.fromJson(obj, ResponseJsonArray.class);
            } else if (data != null && data.isJsonObject()) {
                return gson.fromJson(obj, ResponseObject.class);
            }
            // data 为空或不是对象/数组时只读取 response 和 errcode
            return gson.fromJson(obj, ResponseBase.class);
        } catch (Exception e) {
            // Malformed JSON throws here and is caught, so callers only need a null check.
            e.printStackTrace();
            return null;
        }
    }
}
