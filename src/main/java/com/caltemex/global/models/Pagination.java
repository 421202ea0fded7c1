/*
 * Carries the page counters of a paged list answer, filled by Gson and passed between Android
 * components as a Parcelable. The four counters are primitive ints, so a key missing from the JSON
 * leaves them at 0. nextPage and prevPage are boxed Integers, so they can hold null. All fields
 * are private with getters only, so nothing here changes them after parsing or unparcelling.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Page information of a list answer. nextPage and prevPage are null at the ends of the list.
 */
public class Pagination implements Parcelable {

    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("perPage")
    private int perPage;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("totalPages")
    private int totalPages;
    /**
     * A boxed Integer, so null can mark that there is no following page; the same holds for
     * prevPage below.
     */
    @SerializedName("nextPage")
    private Integer nextPage;
    @SerializedName("prevPage")
    private Integer prevPage;

    public Pagination() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public Integer getPrevPage() {
        return prevPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentPage);
        dest.writeInt(this.perPage);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.totalPages);
        // writeValue records a type tag and accepts null, unlike writeInt, so a null nextPage or
        // prevPage comes back null after the round trip.
        dest.writeValue(this.nextPage);
        dest.writeValue(this.prevPage);
    }

    /**
     * Reads in the exact order writeToParcel writes: four ints, then two values. Any change to one
     * order must be mirrored in the other, or the counters land in the wrong fields.
     */
    protected Pagination(Parcel in) {
        this.currentPage = in.readInt();
        this.perPage = in.readInt();
        this.totalCount = in.readInt();
        this.totalPages = in.readInt();
        // The cast holds because writeToParcel only ever writes an Integer or null in these two
        // slots.
        this.nextPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.prevPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<Pagination> CREATOR = new Creator<Pagination>() {
        @Override
        public Pagination createFromParcel(Parcel source) {
            return new Pagination(source);
        }

        @Override
        public Pagination[] newArray(int size) {
            return new Pagination[size];
        }
    };
}
