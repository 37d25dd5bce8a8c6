/*
 * Carries one post's data: string fields, a nested AddTimeEntity, a nested UserEntity as customer,
 * and a list of PostDetailImageEntity images. All of it can be passed through a Parcel.
 * writeToParcel writes the fields in a fixed order, nesting the two objects as Parcelables and the
 * images as a typed list. The protected constructor reads them back in the same order. CREATOR,
 * also exposed through getCREATOR, ties that constructor to Android's unmarshalling.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PostDetailEntity implements Parcelable {

    private String content_id;
    private String title;
    private String data;
    /**
     * Nested object parcelled with writeParcelable, so AddTimeEntity must itself implement
     * Parcelable.
     */
    private AddTimeEntity add_time;
    private String praise;
    private String comment_total;
    /**
     * Parcelled as a typed list, so each element is rebuilt with PostDetailImageEntity.CREATOR
     * rather than by class name.
     */
    private ArrayList<PostDetailImageEntity> images;
    private String concern_key;
    private UserEntity customer;
    private String phone_number;
    private String browse_count;

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public PostDetailEntity() {
    }

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getComment_total() {
        return comment_total;
    }

    public void setComment_total(String comment_total) {
        this.comment_total = comment_total;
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

    public AddTimeEntity getAdd_time() {
        return add_time;
    }

    public void setAdd_time(AddTimeEntity add_time) {
        this.add_time = add_time;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public ArrayList<PostDetailImageEntity> getImages() {
        return images;
    }

    public void setImages(ArrayList<PostDetailImageEntity> images) {
        this.images = images;
    }

    public String getConcern_key() {
        return concern_key;
    }

    public void setConcern_key(String concern_key) {
        this.concern_key = concern_key;
    }

    public UserEntity getCustomer() {
        return customer;
    }

    public void setCustomer(UserEntity customer) {
        this.customer = customer;
    }

    /**
     * Reads the static CREATOR declared further down. Class initialization has finished by the
     * time this method can run, so the value is already assigned.
     */
    public static Creator<PostDetailEntity> getCREATOR() {
        return CREATOR;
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
        // writeParcelable records the object's class name before its contents, and a null field is
        // written as a null marker that readParcelable turns back into null; this call and the
        // customer write pass 0 rather than the incoming flags.
        dest.writeParcelable(this.add_time, 0);
        dest.writeString(this.praise);
        dest.writeString(this.comment_total);
        // writeTypedList writes the element count followed by each element without class names. A
        // null list is written as count -1, and createTypedArrayList returns null for it, so null
        // stays null and an empty list stays empty.
        dest.writeTypedList(this.images);
        dest.writeString(this.concern_key);
        dest.writeParcelable(this.customer, 0);
        dest.writeString(this.phone_number);
        dest.writeString(this.browse_count);
    }

    /**
     * Each read must match the write at the same position in writeToParcel, including the two
     * nested objects and the list between the strings; a mismatch corrupts every value that
     * follows.
     */
    protected PostDetailEntity(Parcel in) {
        this.content_id = in.readString();
        this.title = in.readString();
        this.data = in.readString();
        // The class loader is passed so readParcelable can resolve the class name recorded by
        // writeParcelable.
        this.add_time = in.readParcelable(AddTimeEntity.class.getClassLoader());
        this.praise = in.readString();
        this.comment_total = in.readString();
        // Uses the element type's CREATOR directly, because the typed list stores no class names.
        this.images = in.createTypedArrayList(PostDetailImageEntity.CREATOR);
        this.concern_key = in.readString();
        // Same pattern as add_time: the recorded class name is resolved with UserEntity's class
        // loader.
        this.customer = in.readParcelable(UserEntity.class.getClassLoader());
        this.phone_number = in.readString();
        this.browse_count = in.readString();
    }

    /**
     * Public static final CREATOR is the field Android looks up when a PostDetailEntity is read
     * from a Parcel.
     */
    public static final Parcelable.Creator<PostDetailEntity> CREATOR = new Parcelable.Creator<PostDetailEntity>() {
        @Override
        public PostDetailEntity createFromParcel(Parcel source) {
            return new PostDetailEntity(source);
        }

        @Override
        public PostDetailEntity[] newArray(int size) {
            return new PostDetailEntity[size];
        }
    };
}
