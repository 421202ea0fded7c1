/*
 * Describes a promotional button from JSON: labels for the normal and subscribed states, a type
 * string, a target url and a subscribed flag. isSubscribeType and isOtherType compare the raw type
 * against the ButtonType values. The Parcelable methods carry the five fields in a fixed order
 * that writeToParcel and the Parcel constructor share.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoButton implements Parcelable {

    @SerializedName("text")
    private String text;
    @SerializedName("textSubscribed")
    private String textSubscribed;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    @SerializedName("subscribed")
    private Boolean subscribed;

    /**
     * Each constant holds the exact JSON string that the type field is matched against.
     */
    public enum ButtonType {
        SUBSCRIBE("subscribe"),
        OTHER("other")
        ;

        String value = "";

        ButtonType (String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Exact, case-sensitive match; a null aType gives false, because equals is called on the
         * constant's value.
         */
        public boolean eq (String aType) {
            return this.value.equals(aType);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextSubscribed() {
        return textSubscribed;
    }

    public void setTextSubscribed(String textSubscribed) {
        this.textSubscribed = textSubscribed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * True only when type is exactly subscribe; a null or unknown type makes both this check and
     * isOtherType false.
     */
    public boolean isSubscribeType () {
        return ButtonType.SUBSCRIBE.eq(this.type);
    }

    public boolean isOtherType () {
        return ButtonType.OTHER.eq(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.textSubscribed);
        dest.writeString(this.type);
        dest.writeString(this.url);
        // writeValue keeps a null subscribed flag as null across the parcel.
        dest.writeValue(this.subscribed);
    }

    public PromoButton() {
    }

    protected PromoButton(Parcel in) {
        this.text = in.readString();
        this.textSubscribed = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.subscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PromoButton> CREATOR = new Parcelable.Creator<PromoButton>() {
        @Override
        public PromoButton createFromParcel(Parcel source) {
            return new PromoButton(source);
        }

        @Override
        public PromoButton[] newArray(int size) {
            return new PromoButton[size];
        }
    };
}
