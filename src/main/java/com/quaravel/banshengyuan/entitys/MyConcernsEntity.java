/*
 * Holds five strings about a followed user and carries them through Android Parcels. writeToParcel
 * and the Parcel constructor move the fields in one fixed order, and CREATOR links the two for
 * unmarshalling.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我关注的用户（比 MyAttentionEntity 多了 token 和手机号）
 */
public class MyConcernsEntity implements Parcelable {
    private String token;
    private String phone_number;
    private String nickname;
    private String head_picture;
    private String marriage_view;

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

    public String getMarriage_view() {
        return marriage_view;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order below, field for field. Every field is a
        // string, so swapping two lines on one side would not fail; it would silently swap the
        // values, for example putting the token into phone_number.
        dest.writeString(this.token);
        dest.writeString(this.phone_number);
        dest.writeString(this.nickname);
        dest.writeString(this.head_picture);
        dest.writeString(this.marriage_view);
    }

    public MyConcernsEntity() {
    }

    protected MyConcernsEntity(Parcel in) {
        this.token = in.readString();
        this.phone_number = in.readString();
        this.nickname = in.readString();
        this.head_picture = in.readString();
        this.marriage_view = in.readString();
    }

    public static final Parcelable.Creator<MyConcernsEntity> CREATOR = new Parcelable.Creator<MyConcernsEntity>() {
        @Override
        public MyConcernsEntity createFromParcel(Parcel source) {
            return new MyConcernsEntity(source);
        }

        @Override
        public MyConcernsEntity[] newArray(int size) {
            return new MyConcernsEntity[size];
        }
    };
}
