/*
 * Holds thirteen String values describing one user and lets the object travel between Android
 * components inside a Parcel. Callers build it with the no-argument constructor and setters, and
 * read it back through the getters. writeToParcel flattens the fields in a fixed sequence. CREATOR
 * rebuilds a copy through the protected Parcel constructor, which reads that same sequence back.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

public class NearbyUserEntity implements Parcelable {

    /**
     * Every value, including age, distance and stature, is held as a String, so any numeric
     * comparison or arithmetic needs parsing by the caller; each field stays null until a setter
     * or the Parcel constructor assigns it.
     */
    private String token;
    private String phone_number;
    private String nickname;
    private String head_picture;
    private String sex;
    private String age;
    private String distance;
    private String marriage_view;
    private String stature;
    private String work;
    private String concern_key;
    private String concern_status;
    private String marriage_status;

    public String getMarriage_status() {
        return marriage_status;
    }

    public void setMarriage_status(String marriage_status) {
        this.marriage_status = marriage_status;
    }

    public String getConcern_status() {
        return concern_status;
    }

    public void setConcern_status(String concern_status) {
        this.concern_status = concern_status;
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setMarriage_view(String marriage_view) {
        this.marriage_view = marriage_view;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public void setWork(String work) {
        this.work = work;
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

    public String getDistance() {
        return distance;
    }

    public String getMarriage_view() {
        return marriage_view;
    }

    public String getStature() {
        return stature;
    }

    public String getWork() {
        return work;
    }

    public String getConcern_key() {
        return concern_key;
    }


    /**
     * Returns 0 because only plain strings are written, so the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the format the Parcel constructor relies on: it must read the
        // same thirteen strings in the same order, or each later value lands in the wrong field. A
        // new field has to be added at the same position in both places. writeString accepts null
        // and readString returns null for it, so unset fields come back as null.
        dest.writeString(this.token);
        dest.writeString(this.phone_number);
        dest.writeString(this.nickname);
        dest.writeString(this.head_picture);
        dest.writeString(this.sex);
        dest.writeString(this.age);
        dest.writeString(this.distance);
        dest.writeString(this.marriage_view);
        dest.writeString(this.stature);
        dest.writeString(this.work);
        dest.writeString(this.concern_key);
        dest.writeString(this.concern_status);
        dest.writeString(this.marriage_status);
    }

    /**
     * Needed alongside the Parcel constructor so callers can create an empty instance and fill it
     * through setters.
     */
    public NearbyUserEntity() {
    }

    /**
     * Used through CREATOR; each readString consumes the next value in write order, e.g. the
     * seventh string read becomes distance because distance is the seventh one written.
     */
    protected NearbyUserEntity(Parcel in) {
        this.token = in.readString();
        this.phone_number = in.readString();
        this.nickname = in.readString();
        this.head_picture = in.readString();
        this.sex = in.readString();
        this.age = in.readString();
        this.distance = in.readString();
        this.marriage_view = in.readString();
        this.stature = in.readString();
        this.work = in.readString();
        this.concern_key = in.readString();
        this.concern_status = in.readString();
        this.marriage_status = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR when unmarshalling, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<NearbyUserEntity> CREATOR = new Parcelable.Creator<NearbyUserEntity>() {
        @Override
        public NearbyUserEntity createFromParcel(Parcel source) {
            return new NearbyUserEntity(source);
        }

        @Override
        public NearbyUserEntity[] newArray(int size) {
            // The returned array has the requested length with every slot null.
            return new NearbyUserEntity[size];
        }
    };
}
