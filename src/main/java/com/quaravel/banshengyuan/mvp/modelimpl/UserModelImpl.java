/*
 * Turns each user call into a POST through OkHttpClientManager. Simple calls send form fields from
 * an ArrayMap or a Param array. Profile and picture calls build parallel arrays of part names and
 * files for the upload delegate. The class has no fields, so nothing is kept between calls, and
 * the caller's reqTag and callback are handed on unchanged.
 */
package com.quaravel.banshengyuan.mvp.modelimpl;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.entitys.MyStandardEntity;
import com.quaravel.banshengyuan.entitys.UserPerfectParamsEntity;
import com.quaravel.banshengyuan.http.OkHttpClientManager;
import com.quaravel.banshengyuan.mvp.model.IUserModel;
import com.quaravel.banshengyuan.util.GsonUtil;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModelImpl implements IUserModel {

    /**
     * Sends the phone number as "phone", the password as "pw" and both coordinates as decimal
     * text, e.g. latitude 31.23 becomes "31.23" via String.valueOf.
     */
    @Override
    public void login(String userName, String pwd, double latitude, double longitude, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("phone", userName);
        map.put("pw", pwd);
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        OkHttpClientManager.postAsyn(Constant.LOGIN_URL, reqTag, map, callback);
    }

    /**
     * Uses the same field names as login for phone and password, but sends no coordinates.
     */
    @Override
    public void register(String userName, String pwd, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("phone", userName);
        map.put("pw", pwd);
        OkHttpClientManager.postAsyn(Constant.REGISTER_URL, reqTag, map, callback);
    }

    /**
     * Sends an optional head picture plus the paths from getHp() and getCp() as files, and the
     * whole entity as JSON under the parameter "0".
     */
    @Override
    public void perfect(UserPerfectParamsEntity entity, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        // This first pass only counts files so both arrays get their exact size. Its conditions
        // must match the fill passes below, or a slot stays null or an index runs past the end.
        int fileLenght = 0;
        if (!TextUtils.isEmpty(entity.getHpic())) {
            fileLenght++;
        }
        if (entity.getHp() != null && entity.getHp().size() > 0) {
            fileLenght += entity.getHp().size();
        }
        if (entity.getCp() != null && entity.getCp().size() > 0) {
            fileLenght += entity.getCp().size();
        }

        // Slot k of filekeys names the part that holds files[k]. The fill order is headpic, then
        // hp1..hpN, then cp1..cpM. For example, a head picture, two hp paths and one cp path give
        // headpic, hp1, hp2, cp1.
        String[] filekeys = new String[fileLenght];
        File[] files = new File[fileLenght];
        int fileIndex = 0;

        if (!TextUtils.isEmpty(entity.getHpic())) {
            filekeys[fileIndex] = "headpic";
            files[fileIndex] = new File(entity.getHpic());
            fileIndex++;
        }

        if (entity.getHp() != null && entity.getHp().size() > 0) {
            for(int i = 0; i < entity.getHp().size(); i++) {
                // Numbering starts at 1, so the first path in getHp() is sent as "hp1".
                filekeys[fileIndex] = "hp" + (i + 1);
                files[fileIndex] = new File(entity.getHp().get(i));
                fileIndex++;
            }
        }

        if (entity.getCp() != null && entity.getCp().size() > 0) {
            for(int i = 0; i < entity.getCp().size(); i++) {
                filekeys[fileIndex] = "cp" + (i + 1);
                files[fileIndex] = new File(entity.getCp().get(i));
                fileIndex++;
            }
        }

        // The entity goes whole, path fields included, as the JSON produced by GsonUtil.toJson.
        OkHttpClientManager.Param p = new OkHttpClientManager.Param("0", GsonUtil.toJson(entity));
        // With zero files, the plain postAsyn sends only the JSON parameter instead of going
        // through the upload delegate.
        if (filekeys.length > 0 && filekeys != null && files.length > 0 && files != null) {
            OkHttpClientManager.getUploadDelegate().postAsyn(Constant.EDITINFO_URL, filekeys, files,
                    new OkHttpClientManager.Param[]{p}, reqTag, callback);
        } else {
            OkHttpClientManager.postAsyn(Constant.EDITINFO_URL, reqTag,
                    new OkHttpClientManager.Param[]{p}, callback);
        }
    }

    /**
     * Sends each path as picture1..pictureN, with the token as a form field. A null list fails at
     * size(), and an empty list still posts, with empty arrays.
     */
    @Override
    public void addPicture(String token, List<String >picture, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        String[] filekeys = new String[picture.size()];
        File[] files = new File[picture.size()];
        for (int i = 0; i < picture.size(); i++) {
            filekeys[i] = "picture" + (i + 1);
            files[i] = new File(picture.get(i));
        }
        OkHttpClientManager.getUploadDelegate().postAsyn(Constant.ADDPICTURE_URL, filekeys, files,
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("token", token)}, reqTag, callback);
    }

    /**
     * The id list becomes JSON text stored as a string value, so ids "3" and "7" give
     * "picture_id":"[\"3\",\"7\"]" rather than a nested array.
     */
    @Override
    public void deletePicture(String token, List<String> pictureId, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", token);
            obj.put("picture_id", GsonUtil.toJson(pictureId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole object goes as one parameter named "0", the same key that perfect uses for its
        // JSON.
        OkHttpClientManager.postAsyn(Constant.DELETEPICTURE_URL, reqTag,
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("0", obj.toString())}, callback);
    }

    @Override
    public void myPicture(String token, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        OkHttpClientManager.postAsyn(Constant.MYPICTURE_URL, reqTag,
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("token", token)}, callback);
    }

    /**
     * Builds the same parts as perfect, in the same order and with the same names, for the same
     * EDITINFO_URL. It always goes through the upload delegate, even when both arrays are empty.
     */
    @Override
    public void editInfo(UserPerfectParamsEntity entity, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        int fileLenght = 0;
        if (!TextUtils.isEmpty(entity.getHpic())) {
            fileLenght++;
        }
        if (entity.getHp() != null && entity.getHp().size() > 0) {
            fileLenght += entity.getHp().size();
        }
        if (entity.getCp() != null && entity.getCp().size() > 0) {
            fileLenght += entity.getCp().size();
        }

        String[] filekeys = new String[fileLenght];
        File[] files = new File[fileLenght];
        int fileIndex = 0;

        if (!TextUtils.isEmpty(entity.getHpic())) {
            filekeys[fileIndex] = "headpic";
            files[fileIndex] = new File(entity.getHpic());
            fileIndex++;
        }

        if (entity.getHp() != null && entity.getHp().size() > 0) {
            for(int i = 0; i < entity.getHp().size(); i++) {
                filekeys[fileIndex] = "hp" + (i + 1);
                files[fileIndex] = new File(entity.getHp().get(i));
                fileIndex++;
            }
        }

        if (entity.getCp() != null && entity.getCp().size() > 0) {
            for(int i = 0; i < entity.getCp().size(); i++) {
                filekeys[fileIndex] = "cp" + (i + 1);
                files[fileIndex] = new File(entity.getCp().get(i));
                fileIndex++;
            }
        }

        OkHttpClientManager.Param p = new OkHttpClientManager.Param("0", GsonUtil.toJson(entity));
        OkHttpClientManager.getUploadDelegate().postAsyn(Constant.EDITINFO_URL, filekeys, files,
                new OkHttpClientManager.Param[]{p}, reqTag, callback);
    }

    /**
     * Posts only the token, as getStandard below also does.
     */
    @Override
    public void getInfo(String token, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        OkHttpClientManager.postAsyn(Constant.GET_INFO_URL, reqTag,
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("token", token)}, callback);
    }

    /**
     * Appending "" turns each getter result into its string form, e.g. an age of 28 becomes "28".
     * The values of work, hometown and work_address go in exactly as returned.
     */
    @Override
    public void editStandard(String token, MyStandardEntity entity, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("token", token);
        map.put("marriage_status", entity.getMarriage_status()+"");
        map.put("accept_children", entity.getAccept_children()+"");
        map.put("marriage_plan", entity.getMarriage_plan()+"");
        map.put("sex", entity.getSex()+"");
        map.put("age", entity.getAge()+"");
        map.put("stature", entity.getStature()+"");
        map.put("weight", entity.getWeight()+"");
        map.put("record", entity.getRecord()+"");
        map.put("remuneration", entity.getRemuneration()+"");
        map.put("work", entity.getWork());
        map.put("hometown", entity.getHometown());
        map.put("son_plan", entity.getSon_plan()+"");
        map.put("work_address", entity.getWork_address());
        map.put("house_status",entity.getHouse_status()+"");
        map.put("car_status", entity.getCar_status()+"");
        OkHttpClientManager.postAsyn(Constant.EDIT_STANDARD_URL, reqTag, map, callback);
    }

    @Override
    public void getStandard(String token, Object reqTag, OkHttpClientManager.ResultCallback callback) {
        OkHttpClientManager.postAsyn(Constant.GET_STANDARD_URL, reqTag,
                new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("token", token)},
                callback);
    }
}
