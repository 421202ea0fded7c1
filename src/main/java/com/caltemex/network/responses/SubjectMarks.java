/*
 * Holds one subject's marks record, mapped from JSON keys such as nombre, creditos and nota. Every
 * value is kept as a String, plus a nullable Boolean info flag. As a Parcelable it writes and
 * reads six strings in the same order, followed by a single byte that carries the three states of
 * info.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubjectMarks implements Parcelable {

    /**
     * Nombre de la asignatura
     */
    @SerializedName("nombre")
    public String name;

    /**
     * Valor de la asignatura
     */
    @SerializedName("v")
    public String v;

    /**
     * Créditos de la asignatura
     */
    @SerializedName("creditos")
    public String credits;

    /**
     * Tipo de la asignatura
     */
    @SerializedName("tipo")
    public String type;

    /**
     * Calificación de la asignatura
     */
    @SerializedName("calificacion")
    public String qualification;

    /**
     * Nota de la asignatura
     */
    @SerializedName("nota")
    public String note;

    @SerializedName("info")
    public Boolean info;

    protected SubjectMarks(Parcel in) {
        this.name = in.readString();
        this.v = in.readString();
        this.credits = in.readString();
        this.type = in.readString();
        this.qualification = in.readString();
        this.note = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte infobyte = in.readByte();
        // A byte of 0 yields null. Any other byte yields true only when it is 1, so 2, or any
        // other nonzero value, gives false.
        this.info = infobyte == 0x00?null:infobyte == 0x01;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.v);
        dest.writeString(this.credits);
        dest.writeString(this.type);
        dest.writeString(this.qualification);
        dest.writeString(this.note);
        // A plain boolean byte cannot represent null, so null gets its own 0 case. For example,
        // info = false is written as 2 and read back as false.
        if(this.info == null){
            dest.writeByte((byte)0x00);
        }else {
            dest.writeByte(this.info.equals(true) ? (byte) 0x01 : (byte) 0x02);
        }
    }

    public static final Creator<SubjectMarks> CREATOR = new Creator<SubjectMarks>() {
        @Override
        public SubjectMarks createFromParcel(Parcel in) {
            return new SubjectMarks(in);
        }

        @Override
        public SubjectMarks[] newArray(int size) {
            return new SubjectMarks[size];
        }
    };
}
