/*
 * Carries one user's profile: mostly string fields, one int status and two string lists. Other
 * code fills it through the setters and reads it through the getters, and the Parcelable methods
 * let it be written into and rebuilt from an Android Parcel. writeToParcel and the Parcel
 * constructor walk the fields in the same fixed order, 25 strings, then the int, then the two
 * lists, and the two methods must stay in step. Numeric-looking values such as age, latitude and
 * weight stay strings, so any arithmetic needs the caller to parse them.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetInfoEntity implements Parcelable {

    private String nickname;
    private String head_picture;
    private String sex;
    private String age;
    private String recommend;
    private String marriage_view;
    /**
     * Coordinates are kept as strings, so a missing value is null and an unparsable one fails only
     * where a caller converts it.
     */
    private String latitude;
    private String longitude;
    private String online;
    private String stature;
    private String remuneration;
    private String weight;
    private String record;
    private String marriage_status;
    private String marriage_plan;
    private String son;
    private String son_plan;
    private String work;
    private String work_address;
    private String hometown;
    private String house_status;
    private String car_status;
    private String new_subject_id;
    private String phone_number;
    private String concern_key;
    /**
     * The only primitive field: a profile built with the no-arg constructor and never given a
     * status reports 0, not null.
     */
    private int concern_status;
    /**
     * Either list may be null; the Parcel round trip keeps null as null rather than turning it
     * into an empty list.
     */
    private List<String> house_picture;
    private List<String> car_picture;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setMarriage_view(String marriage_view) {
        this.marriage_view = marriage_view;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public void setRemuneration(String remuneration) {
        this.remuneration = remuneration;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setMarriage_status(String marriage_status) {
        this.marriage_status = marriage_status;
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

    public void setNew_subject_id(String new_subject_id) {
        this.new_subject_id = new_subject_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setConcern_key(String concern_key) {
        this.concern_key = concern_key;
    }

    public void setConcern_status(int concern_status) {
        this.concern_status = concern_status;
    }

    public void setHouse_picture(List<String> house_picture) {
        this.house_picture = house_picture;
    }

    public void setCar_picture(List<String> car_picture) {
        this.car_picture = car_picture;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getMarriage_view() {
        return marriage_view;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOnline() {
        return online;
    }

    public String getStature() {
        return stature;
    }

    public String getRemuneration() {
        return remuneration;
    }

    public String getWeight() {
        return weight;
    }

    public String getRecord() {
        return record;
    }

    public String getMarriage_status() {
        return marriage_status;
    }

    public String getMarriage_plan() {
        return marriage_plan;
    }

    public String getSon() {
        return son;
    }

    public String getSon_plan() {
        return son_plan;
    }

    public String getWork() {
        return work;
    }

    public String getWork_address() {
        return work_address;
    }

    public String getHometown() {
        return hometown;
    }

    public String getHouse_status() {
        return house_status;
    }

    public String getCar_status() {
        return car_status;
    }

    public String getNew_subject_id() {
        return new_subject_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getConcern_key() {
        return concern_key;
    }

    public int getConcern_status() {
        return concern_status;
    }

    public List<String> getHouse_picture() {
        return house_picture;
    }

    public List<String> getCar_picture() {
        return car_picture;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, and Parcel stores no field names. The Parcel
        // constructor reads the same 28 values in this sequence, so any mismatch silently shifts
        // values. For example, dropping the age write would leave age holding the recommend text
        // and every later field one place off.
        dest.writeString(this.nickname);
        dest.writeString(this.head_picture);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.recommend);
        dest.writeString(this.marriage_view);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.online);
        dest.writeString(this.stature);
        dest.writeString(this.remuneration);
        dest.writeString(this.weight);
        dest.writeString(this.record);
        dest.writeString(this.marriage_status);
        dest.writeString(this.marriage_plan);
        dest.writeString(this.son);
        dest.writeString(this.son_plan);
        dest.writeString(this.work);
        dest.writeString(this.work_address);
        dest.writeString(this.hometown);
        dest.writeString(this.house_status);
        dest.writeString(this.car_status);
        dest.writeString(this.new_subject_id);
        dest.writeString(this.phone_number);
        dest.writeString(this.concern_key);
        // Written with writeInt between the strings and the lists, so the reader must call readInt
        // at exactly this position.
        dest.writeInt(this.concern_status);
        // writeStringList writes a -1 count for a null list, which createStringArrayList below
        // turns back into null; an empty list comes back as an empty ArrayList.
        dest.writeStringList(this.house_picture);
        dest.writeStringList(this.car_picture);
    }

    /**
     * Leaves every string and list null, and concern_status at 0, until the setters fill them.
     */
    public GetInfoEntity() {
    }

    /**
     * Mirrors writeToParcel field by field; adding a field means adding both the write and this
     * read at matching positions.
     */
    protected GetInfoEntity(Parcel in) {
        this.nickname = in.readString();
        this.head_picture = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        this.recommend = in.readString();
        this.marriage_view = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.online = in.readString();
        this.stature = in.readString();
        this.remuneration = in.readString();
        this.weight = in.readString();
        this.record = in.readString();
        this.marriage_status = in.readString();
        this.marriage_plan = in.readString();
        this.son = in.readString();
        this.son_plan = in.readString();
        this.work = in.readString();
        this.work_address = in.readString();
        this.hometown = in.readString();
        this.house_status = in.readString();
        this.car_status = in.readString();
        this.new_subject_id = in.readString();
        this.phone_number = in.readString();
        this.concern_key = in.readString();
        this.concern_status = in.readInt();
        // For a non-null list, createStringArrayList builds a new ArrayList, so the restored
        // object does not share its list with the object that was written.
        this.house_picture = in.createStringArrayList();
        this.car_picture = in.createStringArrayList();
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild instances from a
     * Parcel and to create arrays of them.
     */
    public static final Parcelable.Creator<GetInfoEntity> CREATOR = new Parcelable.Creator<GetInfoEntity>() {
        @Override
        public GetInfoEntity createFromParcel(Parcel source) {
            return new GetInfoEntity(source);
        }

        @Override
        public GetInfoEntity[] newArray(int size) {
            return new GetInfoEntity[size];
        }
    };
}
