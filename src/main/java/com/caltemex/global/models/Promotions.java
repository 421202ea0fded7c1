/*
 * Groups the promotion lists returned by one response under the JSON keys "all", "highlighted",
 * "superpromotion" and "widget", plus a version number, and passes them between components as a
 * Parcelable. Each list holds Promotion objects, which are parceled through Promotion.CREATOR.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Promotions implements Parcelable {
    public static final String TAG = "Promotions";

    private Long version;

    @SerializedName("all")
    private List<Promotion> promotionList;

    @SerializedName("highlighted")
    private List<Promotion> highlighted;

    @SerializedName("superpromotion")
    private List<Promotion> superPromoList;

    @SerializedName("widget")
    private List<Promotion> widgetList;

    /**
     * Starting with empty lists means that a JSON key Gson never sees leaves an empty list rather
     * than null. The Parcel constructor does not call this constructor, so a list that was null
     * when written comes back null.
     */
    public Promotions() {
        promotionList = new ArrayList<>();
        highlighted = new ArrayList<>();
        superPromoList = new ArrayList<>();
        widgetList = new ArrayList<>();
    }

    public List<Promotion> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<Promotion> promotionList) {
        this.promotionList = promotionList;
    }

    public List<Promotion> getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(List<Promotion> highlighted) {
        this.highlighted = highlighted;
    }

    public List<Promotion> getSuperPromoList() {
        return superPromoList;
    }

    public void setSuperPromoList(List<Promotion> superPromoList) {
        this.superPromoList = superPromoList;
    }

    public List<Promotion> getWidgetList() { return widgetList; }

    public void setWidgetList(List<Promotion> widgetList) { this.widgetList = widgetList; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.version);
        dest.writeTypedList(this.promotionList);
        dest.writeTypedList(this.highlighted);
        dest.writeTypedList(this.superPromoList);
        dest.writeTypedList(this.widgetList);
    }

    protected Promotions(Parcel in) {
        this.version = (Long) in.readValue(Long.class.getClassLoader());
        this.promotionList = in.createTypedArrayList(Promotion.CREATOR);
        this.highlighted = in.createTypedArrayList(Promotion.CREATOR);
        this.superPromoList = in.createTypedArrayList(Promotion.CREATOR);
        this.widgetList = in.createTypedArrayList(Promotion.CREATOR);
    }

    public static final Parcelable.Creator<Promotions> CREATOR = new Parcelable.Creator<Promotions>() {
        public Promotions createFromParcel(Parcel source) {
            return new Promotions(source);
        }

        public Promotions[] newArray(int size) {
            return new Promotions[size];
        }
    };
}
