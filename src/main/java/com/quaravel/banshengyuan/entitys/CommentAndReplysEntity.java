/*
 * Holds one comment together with its author, timestamp, like count and list of replies, and can
 * be written into and rebuilt from an Android Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, and the nested time, user and reply objects go
 * through their own Parcelable code.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommentAndReplysEntity implements Parcelable {
    private String content_id;
    private String data;
    private String comment_id;
    private String praise;//评论的点赞数
    private AddTimeEntity add_time;
    private UserEntity customer;
    private ArrayList<ReplysEntity> replys;

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    /**
     * Returns the shared static CREATOR instance, not a new one.
     */
    public static Creator<CommentAndReplysEntity> getCREATOR() {
        return CREATOR;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public AddTimeEntity getAdd_time() {
        return add_time;
    }

    public void setAdd_time(AddTimeEntity add_time) {
        this.add_time = add_time;
    }

    public UserEntity getCustomer() {
        return customer;
    }

    public void setCustomer(UserEntity customer) {
        this.customer = customer;
    }

    public ArrayList<ReplysEntity> getReplys() {
        return replys;
    }

    public void setReplys(ArrayList<ReplysEntity> replys) {
        this.replys = replys;
    }

    public CommentAndReplysEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content_id);
        dest.writeString(this.data);
        dest.writeString(this.comment_id);
        // Praise is written last, after the reply list, even though it is declared earlier, so the
        // reader must also keep it last.
        dest.writeParcelable(this.add_time, 0);
        dest.writeParcelable(this.customer, 0);
        // writeTypedList records a null list as a -1 count, and createTypedArrayList turns that
        // back into null, so a comment with no reply list comes back as null rather than empty.
        dest.writeTypedList(this.replys);
        dest.writeString(this.praise);
    }

    /**
     * Reads in the same order as writeToParcel; swapping the second and third reads would put the
     * comment id into data.
     */
    protected CommentAndReplysEntity(Parcel in) {
        this.content_id = in.readString();
        this.data = in.readString();
        this.comment_id = in.readString();
        this.add_time = in.readParcelable(AddTimeEntity.class.getClassLoader());
        this.customer = in.readParcelable(UserEntity.class.getClassLoader());
        this.replys = in.createTypedArrayList(ReplysEntity.CREATOR);
        this.praise = in.readString();
    }

    public static final Parcelable.Creator<CommentAndReplysEntity> CREATOR = new Parcelable.Creator<CommentAndReplysEntity>() {
        @Override
        public CommentAndReplysEntity createFromParcel(Parcel source) {
            return new CommentAndReplysEntity(source);
        }

        @Override
        public CommentAndReplysEntity[] newArray(int size) {
            return new CommentAndReplysEntity[size];
        }
    };
}
