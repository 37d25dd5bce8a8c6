/*
 * Holds a picture string, its id and a boolean okCheck flag, and makes them Parcelable. The two
 * strings are written first and the flag last, and the Parcel constructor reads them in that same
 * order.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPictureEntity implements Parcelable {
    private String picture;
    private String picture_id;
    /**
     * Defaults to false until set; it is carried in the parcel as a single byte.
     */
    private boolean okCheck;

    public boolean isOkCheck() {
        return okCheck;
    }

    public void setOkCheck(boolean okCheck) {
        this.okCheck = okCheck;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture_id() {
        return picture_id;
    }

    public void setPicture_id(String picture_id) {
        this.picture_id = picture_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picture);
        dest.writeString(this.picture_id);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.okCheck ? (byte) 1 : (byte) 0);
    }

    public UserPictureEntity() {
    }

    protected UserPictureEntity(Parcel in) {
        this.picture = in.readString();
        this.picture_id = in.readString();
        // Any nonzero byte reads as true, so a written 1 gives true and 0 gives false.
        this.okCheck = in.readByte() != 0;
    }

    /**
     * Android looks up this public static final CREATOR field to recreate UserPictureEntity from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserPictureEntity> CREATOR = new Parcelable.Creator<UserPictureEntity>() {
        @Override
        public UserPictureEntity createFromParcel(Parcel source) {
            return new UserPictureEntity(source);
        }

        @Override
        public UserPictureEntity[] newArray(int size) {
            return new UserPictureEntity[size];
        }
    };
}
