/*
 * Represents a calendar entry that Gson fills from JSON and that Android components pass to each
 * other as a Parcelable, with nested Attachment and TypeEvent types handled the same way. JSON
 * keys map to fields through @SerializedName. writeToParcel and the Parcel constructor encode and
 * decode the same fields in one fixed order, and each nested type goes through its own CREATOR. A
 * copy constructor duplicates an event field by field but shares its list and nested objects. The
 * two overriden timestamps are left out of JSON when Gson filters on @Expose, yet they are still
 * parceled and copied.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarEvent implements Parcelable {

    @Expose
    private EVENT_TYPE eventType;

    @Expose
    private boolean allDay;

    @SerializedName("id")
    private Integer id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("url")
    private String url;

    @SerializedName("imgAuthor")
    private String imgAuthor;

    @SerializedName("nameAuthor")
    private String nameAuthor;

    @SerializedName("imgHeader")
    private String imgHeader;

    @SerializedName("imgDetail")
    private String imgDetail;

    @SerializedName("startsAt")
    private Long startsAt;

    @SerializedName("endsAt")
    private Long endsAt;

    /**
     * The JSON key "isPocket" feeds a field whose getter is ismIsPocket and whose setter is
     * setIsPocket, so the accessor names do not follow the key.
     */
    @SerializedName("isPocket")
    private boolean isPocket;

    @SerializedName("pocketId")
    private int pocketId;

    @SerializedName("currentUserAttending")
    private boolean currentUserAttending;

    @SerializedName("attendanceCount")
    private int attendanceCount;

    @SerializedName("attachments")
    private List<Attachment> attachments;

    @SerializedName("type")
    private TypeEvent type;

    @SerializedName("isHighlighted")
    private boolean highlighted;

    @Expose(serialize = false, deserialize = false)
    private Long overridenStartsAt;

    @Expose(serialize = false, deserialize = false)
    private  Long overridenEndsAt;

    /**
     * Shallow copy: the attachments list and the TypeEvent object are shared with the source, so a
     * change made through one event is seen through the other; the remaining fields are primitives
     * or immutable values. A null argument throws NullPointerException at the first field read.
     */
    public CalendarEvent(CalendarEvent calendarEvent) {
        this.eventType = calendarEvent.eventType;
        this.allDay = calendarEvent.allDay;
        this.id = calendarEvent.id;
        this.title = calendarEvent.title;
        this.description = calendarEvent.description;
        this.url = calendarEvent.url;
        this.imgAuthor = calendarEvent.imgAuthor;
        this.nameAuthor = calendarEvent.nameAuthor;
        this.imgHeader = calendarEvent.imgHeader;
        this.imgDetail = calendarEvent.imgDetail;
        this.startsAt = calendarEvent.startsAt;
        this.endsAt = calendarEvent.endsAt;
        this.isPocket = calendarEvent.isPocket;
        this.pocketId = calendarEvent.pocketId;
        this.currentUserAttending = calendarEvent.currentUserAttending;
        this.attendanceCount = calendarEvent.attendanceCount;
        this.attachments = calendarEvent.attachments;
        this.type = calendarEvent.type;
        this.highlighted = calendarEvent.highlighted;
        this.overridenStartsAt = calendarEvent.overridenStartsAt;
        this.overridenEndsAt = calendarEvent.overridenEndsAt;
    }

    /**
     * Gson uses this to create the object before filling its fields by reflection, and callers can
     * build an event through the setters; every field starts as null, false or 0.
     */
    public CalendarEvent() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getOverridenStartsAt() {
        return overridenStartsAt;
    }

    public void setOverridenStartsAt(Long overridenStartsAt) {
        this.overridenStartsAt = overridenStartsAt;
    }

    public Long getOverridenEndsAt() {
        return overridenEndsAt;
    }

    public void setOverridenEndsAt(Long overridenEndsAt) {
        this.overridenEndsAt = overridenEndsAt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgAuthor() {
        return imgAuthor;
    }

    public void setImgAuthor(String imgAuthor) {
        this.imgAuthor = imgAuthor;
    }

    public String getNameAuthor() {
        return nameAuthor;
    }

    public void setNameAuthor(String nameAuthor) {
        this.nameAuthor = nameAuthor;
    }

    public boolean isIsAllDay() {
        return allDay;
    }

    public void setIsAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    /**
     * Reads and writes the imgHeader field, which Gson fills from the JSON key "imgHeader"; there
     * is no separate widget image field.
     */
    public String getImgWidget() {
        return imgHeader;
    }

    public void setImgWidget(String imgHeader) {
        this.imgHeader = imgHeader;
    }

    public String getImgDetail() {
        return imgDetail;
    }

    public void setImgDetail(String imgDetail) {
        this.imgDetail = imgDetail;
    }

    public Long getStartsAt() {
        return startsAt;
    }

    public void setStartsAt(Long startsAt) {
        this.startsAt = startsAt;
    }

    public Long getEndsAt() {
        return endsAt;
    }

    public void setEndsAt(Long endsAt) {
        this.endsAt = endsAt;
    }

    public boolean ismIsPocket() {
        return isPocket;
    }

    public void setIsPocket(boolean isPocket) {
        this.isPocket = isPocket;
    }

    public int getPocketId() {
        return pocketId;
    }

    public void setPocketId(int pocketId) {
        this.pocketId = pocketId;
    }

    public boolean ismCurrentUserAttending() {
        return currentUserAttending;
    }

    public void setCurrentUserAttending(boolean currentUserAttending) {
        this.currentUserAttending = currentUserAttending;
    }

    public int getAttendanceCount() {
        return attendanceCount;
    }

    public void setAttendanceCount(int attendanceCount) {
        this.attendanceCount = attendanceCount;
    }

    public EVENT_TYPE getEventType() {
        return eventType;
    }

    public void setEventType(EVENT_TYPE eventType) {
        this.eventType = eventType;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setIsHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public TypeEvent getType() {
        return type;
    }

    public void setType(TypeEvent type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel stores values without names, so the order here must match the Parcel
        // constructor exactly; adding, removing or swapping one write without the matching read
        // shifts every later field. The enum goes out as its ordinal, with -1 for null:
        // GOOGLECAL_EVENT writes 1 and null writes -1.
        dest.writeInt(this.eventType == null ? -1 : this.eventType.ordinal());
        dest.writeByte(this.allDay ? (byte) 1 : (byte) 0);
        // writeValue is used for the boxed Integer and Long fields because it records a type tag
        // and can therefore carry null, which writeInt and writeLong cannot. Booleans go out as
        // one byte, 1 for true and 0 for false.
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.url);
        dest.writeString(this.imgAuthor);
        dest.writeString(this.nameAuthor);
        dest.writeString(this.imgHeader);
        dest.writeString(this.imgDetail);
        dest.writeValue(this.startsAt);
        dest.writeValue(this.endsAt);
        dest.writeByte(this.isPocket ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pocketId);
        dest.writeByte(this.currentUserAttending ? (byte) 1 : (byte) 0);
        dest.writeInt(this.attendanceCount);
        // Each Attachment is written through its own writeToParcel. A null list is written as a
        // marker and comes back as null, not as an empty list.
        dest.writeTypedList(this.attachments);
        // writeParcelable stores the class name before the data, so the read side has to supply a
        // class loader that can find TypeEvent.
        dest.writeParcelable(this.type, flags);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeValue(this.overridenStartsAt);
        dest.writeValue(this.overridenEndsAt);
    }

    /**
     * The Parcel carries the ordinals of these constants, so their declaration order is part of
     * the parcel format, and reordering them changes what a stored value decodes to.
     */
    public enum EVENT_TYPE {
        SERVICE_EVENT, GOOGLECAL_EVENT;
    }

    protected CalendarEvent(Parcel in) {
        int tmpEventType = in.readInt();
        // Reverses the ordinal encoding: -1 gives null, 0 gives SERVICE_EVENT and 1 gives
        // GOOGLECAL_EVENT. Any other value throws ArrayIndexOutOfBoundsException.
        this.eventType = tmpEventType == -1 ? null : EVENT_TYPE.values()[tmpEventType];
        this.allDay = in.readByte() != 0;
        // Casts back to the boxed type that writeValue recorded, and null comes back as null, so
        // callers of getId, getStartsAt and getEndsAt must be ready for it.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.url = in.readString();
        this.imgAuthor = in.readString();
        this.nameAuthor = in.readString();
        this.imgHeader = in.readString();
        this.imgDetail = in.readString();
        this.startsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.endsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.isPocket = in.readByte() != 0;
        this.pocketId = in.readInt();
        this.currentUserAttending = in.readByte() != 0;
        this.attendanceCount = in.readInt();
        // Builds a new ArrayList through Attachment.CREATOR, so the receiver gets its own list
        // even within one process.
        this.attachments = in.createTypedArrayList(Attachment.CREATOR);
        this.type = in.readParcelable(TypeEvent.class.getClassLoader());
        this.highlighted = in.readByte() != 0;
        this.overridenStartsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.overridenEndsAt = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * The labels carry an "m" prefix that the fields do not have, so log output names differ from
     * both the field names and the JSON keys.
     */
    @Override
    public String toString() {
        return "CalendarEvent{" +
                "mEventType=" + eventType +
                ", mIsAllDay=" + allDay +
                ", mId=" + id +
                ", mTitle='" + title + '\'' +
                ", mDescription='" + description + '\'' +
                ", mUrl='" + url + '\'' +
                ", mImgAuthor='" + imgAuthor + '\'' +
                ", mNameAuthor='" + nameAuthor + '\'' +
                ", mImgHeader='" + imgHeader + '\'' +
                ", mImgDetail='" + imgDetail + '\'' +
                ", mStartsAt=" + startsAt +
                ", mEndsAt=" + endsAt +
                ", mIsPocket=" + isPocket +
                ", mPocketId=" + pocketId +
                ", mCurrentUserAttending=" + currentUserAttending +
                ", mAttendanceCount=" + attendanceCount +
                ", mAttachments=" + attachments +
                ", mType=" + type +
                ", mIsHighlighted=" + highlighted +
                ", mOverridenStartsAt=" + overridenStartsAt +
                ", mOverridenEndsAt=" + overridenEndsAt +
                '}';
    }

    /**
     * Android's Parcelable mechanism looks up this static field by the name CREATOR, so it has to
     * keep that name and stay public static final.
     */
    public static final Parcelable.Creator<CalendarEvent> CREATOR = new Parcelable.Creator<CalendarEvent>() {
        @Override
        public CalendarEvent createFromParcel(Parcel source) {
            return new CalendarEvent(source);
        }

        @Override
        public CalendarEvent[] newArray(int size) {
            return new CalendarEvent[size];
        }
    };

    /**
     * A media item attached to an event, using the same JSON and Parcel scheme as its parent, with
     * its type encoded as an ordinal.
     */
    public static class Attachment implements Parcelable {

        @SerializedName("thumbCoverImageUrl")
        private String thumbCoverImageUrl;

        @SerializedName("url")
        private String url;

        @SerializedName("type")
        private AttachmentType type;

        public String getThumbCoverImageUrl() {
            return thumbCoverImageUrl;
        }

        public void setThumbCoverImageUrl(String thumbCoverImageUrl) {
            this.thumbCoverImageUrl = thumbCoverImageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public AttachmentType getType() {
            return type;
        }

        public void setType(AttachmentType type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.thumbCoverImageUrl);
            dest.writeString(this.url);
            // Same ordinal-or-minus-one encoding as the parent event: IMAGE writes 0, VIDEO writes
            // 1 and null writes -1.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        }

        public Attachment() {
        }

        protected Attachment(Parcel in) {
            this.thumbCoverImageUrl = in.readString();
            this.url = in.readString();
            int tmpType = in.readInt();
            this.type = tmpType == -1 ? null : AttachmentType.values()[tmpType];
        }

        @Override
        public String toString() {
            return "Attachment{" +
                    "mThumbCoverImageUrl='" + thumbCoverImageUrl + '\'' +
                    ", mUrl='" + url + '\'' +
                    ", mType=" + type +
                    '}';
        }

        /**
         * Gson matches the JSON strings "Attachment::Image" and "Attachment::Video" through these
         * annotations. Any other string leaves the field null without failing the whole parse, and
         * that null then parcels as -1.
         */
        enum AttachmentType {
            @SerializedName("Attachment::Image")
            IMAGE,
            @SerializedName("Attachment::Video")
            VIDEO;
        }

        public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel source) {
                return new Attachment(source);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };
    }

    /**
     * The category of an event, with a name and a colour; createdAt and updatedAt are kept as the
     * raw JSON strings and are never parsed.
     */
    public static class TypeEvent implements Parcelable {
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("createdAt")
        private String createdAt;

        @SerializedName("updatedAt")
        private String updatedAt;

        /**
         * The JSON key is "color", while the field and its accessors use "colour".
         */
        @SerializedName("color")
        private String colour;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        /**
         * Returns the same object as the CREATOR field. That field is assigned during class
         * initialisation, which finishes before this static method can run, so the result is not
         * null.
         */
        public static Parcelable.Creator<TypeEvent> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must mirror the Parcel constructor below; id goes through writeValue so
            // that a null id survives the round trip.
            dest.writeValue(this.id);
            dest.writeString(this.name);
            dest.writeString(this.createdAt);
            dest.writeString(this.updatedAt);
            dest.writeString(this.colour);
        }

        public TypeEvent() {
        }

        protected TypeEvent(Parcel in) {
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.name = in.readString();
            this.createdAt = in.readString();
            this.updatedAt = in.readString();
            this.colour = in.readString();
        }

        @Override
        public String toString() {
            return "TypeEvent{" +
                    "mId=" + id +
                    ", mName='" + name + '\'' +
                    ", mCreatedAt='" + createdAt + '\'' +
                    ", mUpdatedAt='" + updatedAt + '\'' +
                    ", mColour='" + colour + '\'' +
                    '}';
        }

        public static final Parcelable.Creator<TypeEvent> CREATOR = new Parcelable.Creator<TypeEvent>() {
            @Override
            public TypeEvent createFromParcel(Parcel source) {
                return new TypeEvent(source);
            }

            @Override
            public TypeEvent[] newArray(int size) {
                return new TypeEvent[size];
            }
        };
    }
}
