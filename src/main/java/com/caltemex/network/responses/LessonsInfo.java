/*
 * Bundles an access token, a header image URL, a list of BaseItem widgets and two lists of
 * Subject, all mapped from JSON by Gson key names, and moves them between components as a
 * Parcelable. The write and read methods handle the five fields in the same order: token, header
 * image, widgets, subjects, teacher subjects.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;

public class LessonsInfo implements Parcelable {


    /** Token de las peticiones posteriores */
    @SerializedName("accessToken")
    public String accessToken;

    /** Imagen de la cabecera */
    @SerializedName("headerImage")
    public String headerImage;

    /** Lista de los widgets principales */
    @SerializedName("widgets")
    public List<BaseItem> widgets;

    /** Listado de lecciones de asignaturas */
    @SerializedName("subjects")
    public List<Subject> subjects;

    /** Listado de lecciones de asignaturas de profesorado*/
    @SerializedName("subjectsTeacher")
    public List<Subject> subjectsTeacher;

    /**
     * Both subject lists are rebuilt with Subject.CREATOR. Because they share a type, swapping
     * their order here or in writeToParcel would not fail; it would silently exchange the two
     * lists.
     */
    protected LessonsInfo(Parcel in) {
        this.accessToken = in.readString();
        this.headerImage = in.readString();
        this.widgets = in.createTypedArrayList(BaseItem.CREATOR);
        this.subjects = in.createTypedArrayList(Subject.CREATOR);
        this.subjectsTeacher = in.createTypedArrayList(Subject.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessToken);
        dest.writeString(this.headerImage);
        // The three lists use the typed writer, which stores no class names, so the reader must
        // name the matching CREATOR for each one.
        dest.writeTypedList(this.widgets);
        dest.writeTypedList(this.subjects);
        dest.writeTypedList(this.subjectsTeacher);
    }

    public static final Creator<LessonsInfo> CREATOR = new Creator<LessonsInfo>() {
        @Override
        public LessonsInfo createFromParcel(Parcel in) {
            return new LessonsInfo(in);
        }

        @Override
        public LessonsInfo[] newArray(int size) {
            return new LessonsInfo[size];
        }
    };

    @Override
    public String toString() {
        return "LessonsInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", headerImage='" + headerImage + '\'' +
                ", widgets=" + widgets +
                ", subjects=" + subjects +
                ", subjectsTeacher=" + subjectsTeacher +
                '}';
    }
}
