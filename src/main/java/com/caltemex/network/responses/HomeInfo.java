/*
 * Models the main page data: an access token, a date string, a Widgets object and a list of
 * secondary BaseItem options, all mapped from JSON by Gson key names. As a Parcelable it writes
 * token, date, widgets and options in that order. The Parcel constructor and readFromParcel both
 * read that same sequence, so all three methods must stay in step.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.Widgets;

import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;

/**
 * Clase que representa el objeto de la petición de informacion de la pagina principal
 */
public class HomeInfo implements Parcelable {


    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("widgets")
    public Widgets widgets;

    @SerializedName("secondaryOptions")
    public List<BaseItem> secondaryOptions;


    /**
     * Fecha
     */
    @SerializedName("date")
    public String date;

    public HomeInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.date);
        dest.writeParcelable(this.widgets, flags);
        dest.writeTypedList(this.secondaryOptions);
    }

    /**
     * Refills an existing instance instead of creating a new one and overwrites all four fields.
     * Reading must start at the parcel position where writeToParcel began.
     */
    public void readFromParcel(Parcel source) {
        this.accessToken = source.readString();
        this.date = source.readString();
        this.widgets = source.readParcelable(Widgets.class.getClassLoader());
        this.secondaryOptions = source.createTypedArrayList(BaseItem.CREATOR);
    }

    protected HomeInfo(Parcel in) {
        this.accessToken = in.readString();
        this.date = in.readString();
        this.widgets = in.readParcelable(Widgets.class.getClassLoader());
        this.secondaryOptions = in.createTypedArrayList(BaseItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeInfo> CREATOR = new Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel source) {
            return new HomeInfo(source);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };
}
