/*
 * Holds fourteen String values for one user and makes them Parcelable. The values are nickname,
 * picture, sex, age, stature, work details, marriage values, total and two concern values. Callers
 * fill an instance through the no-argument constructor and setters, or receive one rebuilt by
 * CREATOR. writeToParcel and the protected constructor share one fixed field sequence, and that
 * shared sequence is the only link between writing and reading.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendUserEntity implements Parcelable {

    /**
     * Every field, including age, stature and total, is a String, so numeric handling is left to
     * callers; unset fields stay null.
     */
    private String token;
    private String phone_number;
    private String nickname;
    private String head_picture;
    private String sex;
    private String age;
    private String stature;
    private String work_address;
    private String work;
    private String marriage_view;
    /**
     * Held as text exactly as set, with no parsing or validation here.
     */
    private String total;
    private String concern_key;
    private String concern_status;
    private String marriage_status;

    public String getMarriage_status() {
        return marriage_status;
    }

    public void setMarriage_status(String marriage_status) {
        this.marriage_status = marriage_status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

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

    public void setStature(String stature) {
        this.stature = stature;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public void setMarriage_view(String marriage_view) {
        this.marriage_view = marriage_view;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setConcern_key(String concern_key) {
        this.concern_key = concern_key;
    }

    public String getToken() {
        return token;
    }

    public String getPhone_number() {
        return phone_number;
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

    public String getStature() {
        return stature;
    }

    public String getWork_address() {
        return work_address;
    }

    public String getWork() {
        return work;
    }

    public String getMarriage_view() {
        return marriage_view;
    }

    public String getTotal() {
        return total;
    }

    public String getConcern_status() {
        return concern_status;
    }

    public void setConcern_status(String concern_status) {
        this.concern_status = concern_status;
    }

    public String getConcern_key() {
        return concern_key;
    }


    /**
     * Returns 0 since only strings go into the parcel and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is token, phone_number, nickname, head_picture, sex, age, stature,
        // work_address, work, marriage_view, total, concern_key, concern_status, marriage_status.
        // The Parcel constructor must follow it exactly, and marriage_status, written last, must
        // also be read last.
        dest.writeString(this.token);
        dest.writeString(this.phone_number);
        dest.writeString(this.nickname);
        dest.writeString(this.head_picture);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.stature);
        dest.writeString(this.work_address);
        dest.writeString(this.work);
        dest.writeString(this.marriage_view);
        dest.writeString(this.total);
        dest.writeString(this.concern_key);
        dest.writeString(this.concern_status);
        dest.writeString(this.marriage_status);
    }

    /**
     * Lets callers create an empty instance and populate it field by field with setters.
     */
    public RecommendUserEntity() {
    }

    /**
     * Reads strings in write order; for example the eleventh string read is assigned to total
     * because total is the eleventh written. A null written for any field is read back as null.
     */
    protected RecommendUserEntity(Parcel in) {
        this.token = in.readString();
        this.phone_number = in.readString();
        this.nickname = in.readString();
        this.head_picture = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        this.stature = in.readString();
        this.work_address = in.readString();
        this.work = in.readString();
        this.marriage_view = in.readString();
        this.total = in.readString();
        this.concern_key = in.readString();
        this.concern_status = in.readString();
        this.marriage_status = in.readString();
    }

    /**
     * Android requires this exact public static final field name to recreate RecommendUserEntity
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<RecommendUserEntity> CREATOR = new Parcelable.Creator<RecommendUserEntity>() {
        @Override
        public RecommendUserEntity createFromParcel(Parcel source) {
            return new RecommendUserEntity(source);
        }

        @Override
        public RecommendUserEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new RecommendUserEntity[size];
        }
    };
}
