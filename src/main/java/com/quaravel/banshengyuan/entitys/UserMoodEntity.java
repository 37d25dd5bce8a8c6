/*
 * Holds seven String values for one entry (identifier, name, description, background image, sort
 * value, total and a people count) and makes them Parcelable. Setters and getters move single
 * values in and out. writeToParcel and the protected constructor pass all seven through a Parcel
 * in one shared order. CREATOR exposes that constructor to Android.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMoodEntity implements Parcelable {

    /**
     * sort, total and register_people_count are kept as strings, so any ordering or counting by
     * number needs parsing by the caller.
     */
    private String plate_id;
    private String name;
    private String desc;
    private String bg_img;
    private String sort;
    private String total;
    private String register_people_count;

    public void setPlate_id(String plate_id) {
        this.plate_id = plate_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPlate_id() {
        return plate_id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getSort() {
        return sort;
    }

    public String getTotal() {
        return total;
    }

    public String getRegister_people_count() {
        return register_people_count;
    }

    public void setRegister_people_count(String register_people_count) {
        this.register_people_count = register_people_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the strings in this same sequence, from plate_id through
        // register_people_count. Adding a field means appending it at the same position in both
        // methods.
        dest.writeString(this.plate_id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.bg_img);
        dest.writeString(this.sort);
        dest.writeString(this.total);
        dest.writeString(this.register_people_count);
    }

    public UserMoodEntity() {
    }

    /**
     * Assigns each string in write order; a null written by writeToParcel is restored as null.
     */
    protected UserMoodEntity(Parcel in) {
        this.plate_id = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.bg_img = in.readString();
        this.sort = in.readString();
        this.total = in.readString();
        this.register_people_count = in.readString();
    }

    /**
     * The public static final CREATOR field is what Android uses to rebuild UserMoodEntity from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserMoodEntity> CREATOR = new Parcelable.Creator<UserMoodEntity>() {
        @Override
        public UserMoodEntity createFromParcel(Parcel source) {
            return new UserMoodEntity(source);
        }

        @Override
        public UserMoodEntity[] newArray(int size) {
            return new UserMoodEntity[size];
        }
    };
}
