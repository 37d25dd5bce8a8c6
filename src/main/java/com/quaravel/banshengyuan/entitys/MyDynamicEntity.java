/*
 * Holds one content item with text fields, a like count, a timestamp, a comment count, image
 * objects and the author's user object, and moves it through an Android Parcel. writeToParcel and
 * the Parcel constructor share one order. Here praise comes before add_time, unlike in HomeEntity,
 * so copying read code between the two classes would misalign fields.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyDynamicEntity implements Parcelable {
    private String content_id;
    private String title;
    private String data;
    private String praise;
    private AddTimeEntity add_time;
    private String comment_total;
    private ArrayList<ImagesEntity> images;
    private UserEntity customer;

    public UserEntity getCustomer() {
        return customer;
    }

    public void setCustomer(UserEntity customer) {
        this.customer = customer;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getComment_total() {
        return comment_total;
    }

    public void setComment_total(String comment_total) {
        this.comment_total = comment_total;
    }

    public ArrayList<ImagesEntity> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImagesEntity> images) {
        this.images = images;
    }

    public AddTimeEntity getAdd_time() {
        return add_time;
    }

    public void setAdd_time(AddTimeEntity add_time) {
        this.add_time = add_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content_id);
        dest.writeString(this.title);
        dest.writeString(this.data);
        dest.writeString(this.praise);
        // The timestamp and author are written as nested Parcelables with flags 0 and restored
        // with their own class loaders at the matching positions.
        dest.writeParcelable(this.add_time, 0);
        dest.writeString(this.comment_total);
        // A null image list travels as a -1 count and is rebuilt as null; a non-null list is
        // rebuilt element by element through ImagesEntity.CREATOR.
        dest.writeTypedList(this.images);
        dest.writeParcelable(this.customer, 0);
    }

    /**
     * Reads the eight values in writeToParcel's order; unlike HomeEntity, there is no view count
     * or top flag to read.
     */
    protected MyDynamicEntity(Parcel in) {
        this.content_id = in.readString();
        this.title = in.readString();
        this.data = in.readString();
        this.praise = in.readString();
        this.add_time = in.readParcelable(AddTimeEntity.class.getClassLoader());
        this.comment_total = in.readString();
        this.images = in.createTypedArrayList(ImagesEntity.CREATOR);
        this.customer = in.readParcelable(UserEntity.class.getClassLoader());
    }

    public static final Creator<MyDynamicEntity> CREATOR = new Creator<MyDynamicEntity>() {
        @Override
        public MyDynamicEntity createFromParcel(Parcel source) {
            return new MyDynamicEntity(source);
        }

        @Override
        public MyDynamicEntity[] newArray(int size) {
            return new MyDynamicEntity[size];
        }
    };

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public MyDynamicEntity() {
    }
}
