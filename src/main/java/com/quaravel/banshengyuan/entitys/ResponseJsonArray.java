/*
 * Gson fills this when ResponsUtil finds that the answer's data field is a JSON array.
 */
package com.quaravel.banshengyuan.entitys;

import com.google.gson.JsonArray;

/**
 * data 为 JSON 数组的返回
 */
public class ResponseJsonArray extends ResponseBase {
    private JsonArray data;

    public JsonArray getData() {
        return data;
    }
}
