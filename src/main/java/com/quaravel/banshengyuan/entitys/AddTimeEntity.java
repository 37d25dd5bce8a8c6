/*
 * Carries a single string through Android Parcels. writeToParcel writes it, and CREATOR rebuilds
 * the object through the protected constructor that reads it back.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布时间，stamp 为秒级时间戳（文本）
 */
public class AddTimeEntity implements Parcelable {
    private String stamp;

    public String getStamp() {
        return stamp;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stamp);
    }

    public AddTimeEntity() {
    }

    protected AddTimeEntity(Parcel in) {
        this.stamp = in.readString();
    }

    /**
     * Parcel looks this field up by the name CREATOR, so it must stay public and static.
     */
    public static final Parcelable.Creator<AddTimeEntity> CREATOR = new Parcelable.Creator<AddTimeEntity>() {
        @Override
        public AddTimeEntity createFromParcel(Parcel source) {
            return new AddTimeEntity(source);
        }

        @Override
        public AddTimeEntity[] newArray(int size) {
            return new AddTimeEntity[size];
        }
    };
}
