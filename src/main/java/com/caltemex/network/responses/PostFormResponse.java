/*
 * Wraps the FormMessage taken from the forms_message JSON key and passes it between components as
 * a Parcelable. The only constructor shown reads from a Parcel.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.FormMessage;

/**
 * Clase que representa la respuesta del envío de un forms
 */
public class PostFormResponse implements Parcelable {

    @SerializedName("forms_message")
    public FormMessage formsMessage;

    protected PostFormResponse(Parcel in) {
        this.formsMessage = in.readParcelable(FormMessage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested FormMessage is written with its class name, which lets the constructor
        // restore it through readParcelable using FormMessage's class loader.
        dest.writeParcelable(this.formsMessage, flags);
    }

    public static final Parcelable.Creator<PostFormResponse> CREATOR = new Parcelable.Creator<PostFormResponse>() {
        @Override
        public PostFormResponse createFromParcel(Parcel source) {
            return new PostFormResponse(source);
        }

        @Override
        public PostFormResponse[] newArray(int size) {
            return new PostFormResponse[size];
        }
    };
}
