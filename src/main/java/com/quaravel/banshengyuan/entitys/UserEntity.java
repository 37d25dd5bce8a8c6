/*
 * Carries one user's token, phone number, nickname, head picture, sex and marriage status. It is
 * built from JSON (App restores the saved user through GsonUtil) and passed between screens as a
 * Parcelable. writeToParcel and the Parcel constructor move the six strings in one fixed order,
 * and CREATOR is what Android calls to rebuild an instance from a Parcel. Only phone number,
 * nickname and head picture have setters; token, sex and marriage status can come only from
 * parsing or a Parcel.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录用户或帖子、评论的发布者
 */
public class UserEntity implements Parcelable {
    private String token;
    private String phone_number;
    private String nickname;
    private String head_picture;
    private String sex;
    private String marriage_status;//0 未婚，1 离异，2 丧偶

    public String getToken() {
        return token;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public String getSex() {
        return sex;
    }

    public String getMarriage_status() {
        return marriage_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in UserEntity(Parcel): strings are read back
        // by position, so reordering one side shifts every field after it.
        dest.writeString(this.token);
        dest.writeString(this.phone_number);
        dest.writeString(this.nickname);
        dest.writeString(this.head_picture);
        dest.writeString(this.sex);
        dest.writeString(this.marriage_status);
    }

    public UserEntity() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel wrote them; a null that was written
     * comes back as null.
     */
    protected UserEntity(Parcel in) {
        this.token = in.readString();
        this.phone_number = in.readString();
        this.nickname = in.readString();
        this.head_picture = in.readString();
        this.sex = in.readString();
        this.marriage_status = in.readString();
    }

    public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
