package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Alert of the app info that the university shows at start-up (or, for the login type, in the
 * public part): its type (one of AlertManager.AlertType, any case), text and optional web link.
 */
public class Alert implements Parcelable {

    @SerializedName("alertTypeDesc")
    public String alertTypeDesc;
    @SerializedName("text")
    public String text;
    @SerializedName("webLink")
    public String webLink;

    public Alert() {
    }

    /**
     * An alert is shown only with a type and a text.
     */
    public boolean isValidAlert() {
        return alertTypeDesc != null && !alertTypeDesc.trim().isEmpty() && text != null && !text.trim().isEmpty();
    }

    /**
     * The login alert (AlertManager.AlertType.LOGIN) is shown in the public part instead of at
     * start-up.
     */
    public boolean isLoginAlert() {
        return "LOGIN".equalsIgnoreCase(alertTypeDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alertTypeDesc);
        dest.writeString(this.text);
        dest.writeString(this.webLink);
    }

    protected Alert(Parcel in) {
        this.alertTypeDesc = in.readString();
        this.text = in.readString();
        this.webLink = in.readString();
    }

    public static final Creator<Alert> CREATOR = new Creator<Alert>() {
        @Override
        public Alert createFromParcel(Parcel source) {
            return new Alert(source);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };
}
