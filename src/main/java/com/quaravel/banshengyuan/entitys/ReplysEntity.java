/*
 * Carries a reply's text and a nickname through Android Parcels. It writes data, then nickname,
 * and the protected constructor reads them back in that same order.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对评论的回复；nickname 为空时表示评论者回复楼主，否则为楼主回复评论者
 */
public class ReplysEntity implements Parcelable {
    private String data;
    /**
     * writeString and readString keep null and empty distinct, so the author check from the class
     * comment gives the same answer after parceling.
     */
    private String nickname;

    public String getData() {
        return data;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.data);
        dest.writeString(this.nickname);
    }

    public ReplysEntity() {
    }

    protected ReplysEntity(Parcel in) {
        this.data = in.readString();
        this.nickname = in.readString();
    }

    public static final Parcelable.Creator<ReplysEntity> CREATOR = new Parcelable.Creator<ReplysEntity>() {
        @Override
        public ReplysEntity createFromParcel(Parcel source) {
            return new ReplysEntity(source);
        }

        @Override
        public ReplysEntity[] newArray(int size) {
            return new ReplysEntity[size];
        }
    };
}
