/*
 * Holds six String values for one profile (nickname, picture, phone number, work address and two
 * concern values) and makes them Parcelable. Setters and getters read and write single fields.
 * writeToParcel and the protected constructor move the whole set through a Parcel in one shared
 * order, and CREATOR links that constructor to Android's unmarshalling.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalDataEntity implements Parcelable {

    /**
     * The declaration order of these fields differs from the parcel order used below; only the
     * parcel order matters for marshalling.
     */
    private String nickname;
    private String head_picture;
    private String concern_status;
    private String work_address;
    private String phone_number;
    private String concern_key;

    public String getWork_address() {
        return work_address;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getConcern_key() {
        return concern_key;
    }

    public void setConcern_key(String concern_key) {
        this.concern_key = concern_key;
    }

    public String getConcern_status() {
        return concern_status;
    }

    public void setConcern_status(String concern_status) {
        this.concern_status = concern_status;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is nickname, head_picture, concern_status, phone_number, concern_key,
        // then work_address. The Parcel constructor reads exactly this sequence, so moving a line
        // here without moving its match there would swap values, e.g. work_address and
        // phone_number.
        dest.writeString(this.nickname);
        dest.writeString(this.head_picture);
        dest.writeString(this.concern_status);
        dest.writeString(this.phone_number);
        dest.writeString(this.concern_key);
        dest.writeString(this.work_address);
    }

    /**
     * Reached through CREATOR; null strings written by writeToParcel come back as null.
     */
    protected PersonalDataEntity(Parcel in) {
        this.nickname = in.readString();
        this.head_picture = in.readString();
        this.concern_status = in.readString();
        this.phone_number = in.readString();
        this.concern_key = in.readString();
        this.work_address = in.readString();
    }

    public PersonalDataEntity() {
    }

    /**
     * Must stay public, static and named CREATOR for Android to rebuild instances from a Parcel.
     */
    public static final Creator<PersonalDataEntity> CREATOR = new Creator<PersonalDataEntity>() {
        @Override
        public PersonalDataEntity createFromParcel(Parcel source) {
            return new PersonalDataEntity(source);
        }

        @Override
        public PersonalDataEntity[] newArray(int size) {
            return new PersonalDataEntity[size];
        }
    };
}
