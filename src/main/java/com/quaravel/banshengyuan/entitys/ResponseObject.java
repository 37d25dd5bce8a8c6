/*
 * Gson fills this when ResponsUtil finds that the answer's data field is a JSON object.
 */
package com.quaravel.banshengyuan.entitys;

import com.google.gson.JsonObject;

/**
 * data 为 JSON 对象的返回
 */
public class ResponseObject extends ResponseBase {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
