/*
 * Holds four nullable strings that are set and read through plain accessors, and writes them to a
 * Parcel and back in declaration order.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAttentionEntity implements Parcelable {

    private String nickname;
    private String head_picture;
    private String marriage_view;
    private String concern_key;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public void setMarriage_view(String marriage_view) {
        this.marriage_view = marriage_view;
    }

    public void setConcern_key(String concern_key) {
        this.concern_key = concern_key;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public String getMarriage_view() {
        return marriage_view;
    }

    public String getConcern_key() {
        return concern_key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in this order with no names, so the Parcel constructor must
        // read them in the same order; swapping two reads would silently exchange, for example,
        // the nickname and head_picture values.
        dest.writeString(this.nickname);
        dest.writeString(this.head_picture);
        dest.writeString(this.marriage_view);
        dest.writeString(this.concern_key);
    }

    public MyAttentionEntity() {
    }

    /**
     * writeString and readString carry a null field through as null, so no field becomes an empty
     * string in transit.
     */
    protected MyAttentionEntity(Parcel in) {
        this.nickname = in.readString();
        this.head_picture = in.readString();
        this.marriage_view = in.readString();
        this.concern_key = in.readString();
    }

    /**
     * Android finds this creator by the name CREATOR when it rebuilds objects from a Parcel.
     */
    public static final Parcelable.Creator<MyAttentionEntity> CREATOR = new Parcelable.Creator<MyAttentionEntity>() {
        @Override
        public MyAttentionEntity createFromParcel(Parcel source) {
            return new MyAttentionEntity(source);
        }

        @Override
        public MyAttentionEntity[] newArray(int size) {
            return new MyAttentionEntity[size];
        }
    };
}
