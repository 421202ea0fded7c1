/*
 * Holds one disclaimer's type and acceptance flag, read by Gson from JSON and passed between
 * Android components as a Parcelable. The Parcel constructor reads the fields in the same order
 * that writeToParcel writes them, and CREATOR is what Android uses to rebuild instances from a
 * Parcel.
 */
package net.cyritro.libuniversiaconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A disclaimer of the user info: its type and whether the user accepted it.
 */
public class LibConnectDisclaimerUserInfo implements Parcelable {

    @SerializedName("type")
    public String mType;

    @SerializedName("accepted")
    public Boolean mAccepted;

    public LibConnectDisclaimerUserInfo(Parcel in) {
        mType = in.readString();
        // readValue with the Boolean class loader keeps an unknown acceptance null instead of
        // turning it into false, and it must stay paired with the writeValue call below.
        mAccepted = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public void setAccepted(Boolean accepted) {
        this.mAccepted = accepted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeValue(mAccepted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LibConnectDisclaimerUserInfo> CREATOR = new Creator<LibConnectDisclaimerUserInfo>() {
        @Override
        public LibConnectDisclaimerUserInfo createFromParcel(Parcel in) {
            return new LibConnectDisclaimerUserInfo(in);
        }

        @Override
        public LibConnectDisclaimerUserInfo[] newArray(int size) {
            return new LibConnectDisclaimerUserInfo[size];
        }
    };
}
