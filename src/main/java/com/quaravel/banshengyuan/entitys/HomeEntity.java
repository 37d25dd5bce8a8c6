/*
 * Holds one content item with text fields, a timestamp object, several count and flag strings, a
 * list of image objects and the author's user object. writeToParcel and the Parcel constructor
 * process the ten fields in one shared order: the images go as a typed list, and the timestamp and
 * user go as nested Parcelables.
 */
package com.quaravel.banshengyuan.entitys;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeEntity implements Parcelable {
    private String content_id;
    private String title;
    private String data;
    private AddTimeEntity add_time;
    /**
     * Counts and the top flag are strings, so comparisons or sums need the caller to parse them,
     * and a null or non-numeric value fails only at that point.
     */
    private String praise;
    private String comment_total;
    private ArrayList<ImagesEntity> images;
    private UserEntity customer;
    private String browse_count;
    private String is_top;

    public String getContent_id() {
        return content_id;
    }

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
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

    public UserEntity getCustomer() {
        return customer;
    }

    public void setCustomer(UserEntity customer) {
        this.customer = customer;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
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
        // Nested objects are written with flags 0; the reader below restores them with their own
        // class loaders at these same positions.
        dest.writeParcelable(this.add_time, 0);
        dest.writeString(this.praise);
        dest.writeString(this.comment_total);
        // A null image list is written as a -1 count and comes back as null; the reader must pass
        // ImagesEntity.CREATOR to rebuild the elements.
        dest.writeTypedList(this.images);
        dest.writeParcelable(this.customer, 0);
        dest.writeString(this.browse_count);
        dest.writeString(this.is_top);
    }

    public HomeEntity() {
    }

    /**
     * Reads in writeToParcel's order, which here follows the field declarations, so a new field
     * must be added at the same position on both sides.
     */
    protected HomeEntity(Parcel in) {
        this.content_id = in.readString();
        this.title = in.readString();
        this.data = in.readString();
        this.add_time = in.readParcelable(AddTimeEntity.class.getClassLoader());
        this.praise = in.readString();
        this.comment_total = in.readString();
        this.images = in.createTypedArrayList(ImagesEntity.CREATOR);
        this.customer = in.readParcelable(UserEntity.class.getClassLoader());
        this.browse_count = in.readString();
        this.is_top = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild HomeEntity objects and arrays of
     * them.
     */
    public static final Parcelable.Creator<HomeEntity> CREATOR = new Parcelable.Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel source) {
            return new HomeEntity(source);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            return new HomeEntity[size];
        }
    };
}
