/*
 * Carries one image string through Android Parcels. writeToParcel writes the field, and the
 * protected constructor, reached through CREATOR, reads it back the same way.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子详情的图片，image 为服务器上的相对路径
 */
public class PostDetailImageEntity implements Parcelable {
    private String image;

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
    }

    public PostDetailImageEntity() {
    }

    protected PostDetailImageEntity(Parcel in) {
        this.image = in.readString();
    }

    /**
     * Parcel finds this factory by the name CREATOR, so the name and its public static form must
     * stay.
     */
    public static final Parcelable.Creator<PostDetailImageEntity> CREATOR = new Parcelable.Creator<PostDetailImageEntity>() {
        @Override
        public PostDetailImageEntity createFromParcel(Parcel source) {
            return new PostDetailImageEntity(source);
        }

        @Override
        public PostDetailImageEntity[] newArray(int size) {
            return new PostDetailImageEntity[size];
        }
    };
}
