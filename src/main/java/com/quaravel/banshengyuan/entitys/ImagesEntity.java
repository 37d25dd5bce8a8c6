/*
 * Moves one string through Android Parcels. The protected constructor reads back what
 * writeToParcel wrote, and CREATOR calls that constructor during unmarshalling.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子图片，image 为服务器上的相对路径
 */
public class ImagesEntity implements Parcelable {
    private String image;

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null image is written and read back as null.
        dest.writeString(this.image);
    }

    public ImagesEntity() {
    }

    protected ImagesEntity(Parcel in) {
        this.image = in.readString();
    }

    /**
     * Parcel finds this factory by its exact name.
     */
    public static final Parcelable.Creator<ImagesEntity> CREATOR = new Parcelable.Creator<ImagesEntity>() {
        @Override
        public ImagesEntity createFromParcel(Parcel source) {
            return new ImagesEntity(source);
        }

        @Override
        public ImagesEntity[] newArray(int size) {
            return new ImagesEntity[size];
        }
    };
}
