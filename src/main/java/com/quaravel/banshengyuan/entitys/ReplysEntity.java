package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对评论的回复；nickname 为空时表示评论者回复楼主，否则为楼主回复评论者
 */
public class ReplysEntity implements Parcelable {
    private String reply_id;
    private String comment_id;
    private String data;
    private String nickname;

    public String getReply_id() {
        return reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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
        dest.writeString(this.reply_id);
        dest.writeString(this.comment_id);
        dest.writeString(this.data);
        dest.writeString(this.nickname);
    }

    public ReplysEntity() {
    }

    protected ReplysEntity(Parcel in) {
        this.reply_id = in.readString();
        this.comment_id = in.readString();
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
