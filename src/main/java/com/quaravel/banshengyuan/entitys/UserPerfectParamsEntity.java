/*
 * Parameter bag that callers fill with profile strings one setter at a time. Only the picture
 * paths have getters, which is how an uploader can fetch them to attach as files. Gson skips
 * transient fields, so hpic, hp and cp never reach the JSON, while every other field, the token
 * included, is written there. Values such as age, stature and weight are plain strings and are
 * sent as given, with no checks here.
 */
package com.quaravel.banshengyuan.entitys;

import java.util.List;

/**
 * 完善/修改资料的参数，整体转成 JSON 作为字段 "0" 提交；
 * hpic、hp、cp 为本地图片路径（头像、房、车），作为文件上传，不进 JSON
 */
public class UserPerfectParamsEntity {
    /**
     * The token travels inside the serialized JSON like any other profile field, not as a separate
     * form parameter.
     */
    private String token;
    private String nickname;
    private String sex;
    private String age;
    private String marriage_status;
    private String marriage_view;
    private String stature;
    private String weight;
    private String record;
    private String remuneration;
    private String marriage_plan;
    private String son;
    private String son_plan;
    private String work;
    private String work_address;
    private String hometown;
    private String house_status;
    private String car_status;
    /**
     * transient is what keeps Gson from writing this path; it is read back through getHpic to
     * build the file part.
     */
    private transient String hpic;
    /**
     * hp and cp are lists, so one submission can carry several house or car pictures; a list never
     * set stays null.
     */
    private transient List<String> hp;
    private transient List<String> cp;

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setMarriage_status(String marriage_status) {
        this.marriage_status = marriage_status;
    }

    public void setMarriage_view(String marriage_view) {
        this.marriage_view = marriage_view;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setRemuneration(String remuneration) {
        this.remuneration = remuneration;
    }

    public void setMarriage_plan(String marriage_plan) {
        this.marriage_plan = marriage_plan;
    }

    public void setSon(String son) {
        this.son = son;
    }

    public void setSon_plan(String son_plan) {
        this.son_plan = son_plan;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setHouse_status(String house_status) {
        this.house_status = house_status;
    }

    public void setCar_status(String car_status) {
        this.car_status = car_status;
    }

    public String getHpic() {
        return hpic;
    }

    public void setHpic(String hpic) {
        this.hpic = hpic;
    }

    public List<String> getHp() {
        return hp;
    }

    public void setHp(List<String> hp) {
        this.hp = hp;
    }

    public List<String> getCp() {
        return cp;
    }

    public void setCp(List<String> cp) {
        this.cp = cp;
    }
}
