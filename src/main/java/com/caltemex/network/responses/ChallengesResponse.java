/*
 * Holds a page of challenges returned by the server, together with pagination data, a header image
 * and an access token. Gson fills it from the named JSON keys. It also implements Parcelable,
 * writing and reading the four fields in the same order.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Challenge;
import com.caltemex.global.models.Pagination;

import java.util.ArrayList;
import java.util.List;

public class ChallengesResponse implements Parcelable {

    /**
     * Static, so Gson leaves it out of the JSON.
     */
    public static final transient String TAG = "ChallengesResponse";

    /**
     * Starts as an empty ArrayList because the Parcel constructor reads into this existing list
     * with readList, which adds elements and would fail on null.
     */
    @SerializedName("challenges")
    public List<Challenge> mChallengesList = new ArrayList<>();

    @SerializedName("pagination")
    private Pagination pagination;

    @SerializedName("headerImage")
    public String mHeaderImage;

    @SerializedName("accessToken")
    public String mAccessToken;

    public String getHeaderImage() {
        return this.mHeaderImage;
    }

    public void setHeaderImage(String mHeaderImage) {
        this.mHeaderImage = mHeaderImage;
    }

    public String getAccessToken() {
        return this.mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public List<Challenge> getChallenges() {
        return this.mChallengesList;
    }

    public void setChallenges(List<Challenge> mChallengesList) {
        this.mChallengesList = mChallengesList;
    }

    public Pagination getPagination() {
        return this.pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    @Override
    public String toString() {
        return "ChallengesResponse{" +
                "mChallengesList=" + mChallengesList +
                ", mPagination=" + pagination +
                ", mHeaderImage='" + mHeaderImage + '\'' +
                ", mAccessToken='" + mAccessToken + '\'' +
                '}';
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, which is the only
     * constructor declared here.
     */
    public static final Creator<ChallengesResponse> CREATOR = new Creator<ChallengesResponse>() {
        @Override
        public ChallengesResponse createFromParcel(Parcel in) {
            return new ChallengesResponse(in);
        }

        @Override
        public ChallengesResponse[] newArray(int size) {
            return new ChallengesResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with its type, so readList can rebuild the Challenge
        // objects with the Challenge class loader.
        dest.writeList(this.mChallengesList);
        dest.writeParcelable(this.pagination, flags);
        dest.writeString(this.mHeaderImage);
        dest.writeString(this.mAccessToken);
    }

    /**
     * Must read in writeToParcel's order: list, pagination, header image, token.
     */
    protected ChallengesResponse(Parcel in) {
        // Appends into the list created by the field initializer; the setter can replace that list
        // later.
        in.readList(this.mChallengesList, Challenge.class.getClassLoader());
        this.pagination = in.readParcelable(Pagination.class.getClassLoader());
        this.mHeaderImage = in.readString();
        this.mAccessToken = in.readString();
    }
}
