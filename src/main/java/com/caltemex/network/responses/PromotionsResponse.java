/*
 * Holds a page of promotions with pagination, an access token and a list of promotion categories,
 * mapped from JSON by Gson and exposed through getters and setters. As a Parcelable it writes
 * promotions, pagination, token and categories in that order. The Parcel constructor reads them
 * back in the same order, and the CREATOR rebuilds instances from it.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Pagination;
import com.caltemex.global.models.Promotions;

import java.util.List;

public class PromotionsResponse implements Parcelable {
    /**
     * Static and transient, so it stays out of both the JSON mapping and the parcel.
     */
    public transient static final String TAG = "PromotionsResponseData";

    /**
     * Promociones
     */
    @SerializedName("promotions")
    private Promotions mPromotions;

    /**
     * Paginación
     */
    @SerializedName("pagination")
    private Pagination mPagination;

    /**
     * Token de acceso
     */
    @SerializedName("accessToken")
    private String mAccessToken;

    /**
     * Categorías
     */
    @SerializedName("categories")
    private List<PromoCategory> mListCategories;


    public Promotions getPromotions() {
        return mPromotions;
    }

    public void setPromotions(Promotions promotions) {
        mPromotions = promotions;
    }

    public Pagination getPagination() {
        return mPagination;
    }

    public void setPagination(Pagination mPagination) {
        this.mPagination = mPagination;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public List<PromoCategory> getListCategories() {
        return mListCategories;
    }

    public void setListCategories(List<PromoCategory> listCategories) {
        this.mListCategories = listCategories;
    }

    @Override
    public String toString() {
        // Only the token is wrapped in single quotes, so an empty token prints as '' while a null
        // one prints as 'null'.
        return "PromotionsResponse{" +
                "mPromotions=" + mPromotions +
                ", mPagination=" + mPagination +
                ", mAccessToken='" + mAccessToken + '\'' +
                ", mListCategories=" + mListCategories +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Promotions and Pagination are written as nested parcelables carrying their class names,
        // so the constructor restores them with readParcelable and each class's loader.
        dest.writeParcelable(this.mPromotions, flags);
        dest.writeParcelable(this.mPagination, flags);
        dest.writeString(this.mAccessToken);
        // Categories use the typed writer, which stores no class names, so they are read back with
        // PromoCategory.CREATOR.
        dest.writeTypedList(this.mListCategories);
    }

    /**
     * Leaves every field null until the setters set them.
     */
    public PromotionsResponse() {
    }

    protected PromotionsResponse(Parcel in) {
        this.mPromotions = in.readParcelable(Promotions.class.getClassLoader());
        this.mPagination = in.readParcelable(Pagination.class.getClassLoader());
        this.mAccessToken = in.readString();
        this.mListCategories = in.createTypedArrayList(PromoCategory.CREATOR);
    }

    public static final Creator<PromotionsResponse> CREATOR = new Creator<PromotionsResponse>() {
        @Override
        public PromotionsResponse createFromParcel(Parcel source) {
            return new PromotionsResponse(source);
        }

        @Override
        public PromotionsResponse[] newArray(int size) {
            return new PromotionsResponse[size];
        }
    };
}
