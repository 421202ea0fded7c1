/*
 * Holds one promotion as parsed from JSON by Gson and carries it between Android components as a
 * Parcelable. Gson fills the private fields through the @SerializedName keys. The getters then
 * normalize some values: the start, end and creation timestamps are padded to 13 characters, a
 * missing university-owner flag reads as false, and an icon type is resolved to a drawable.
 * writeToParcel, readFromParcel and the Parcel constructor all handle the same 26 fields in one
 * fixed order, with attachments and buttons as typed lists of the nested Parcelable types. Any
 * field added to the class must be inserted at the same position in all three methods.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.R;
import com.caltemex.utils.logs.AppLog;

import java.util.List;

public class Promotion implements Parcelable {
    /**
     * Used only as the log tag in hasButtons; being static, it is never part of the Gson or Parcel
     * data.
     */
    public static final transient String TAG = "PromotionID";

    @SerializedName("id")
    private Integer promotionId;

    @SerializedName("promotionsCategoryId")
    private String promotionsCatId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("startsAt")
    private String startsAt;

    @SerializedName("endsAt")
    private String endsAt;

    /**
     * The JSON key is all lower-case, so Gson fills this field only when the payload spells it
     * exactly that way.
     */
    @SerializedName("ishighlighted")
    private Boolean isHighlighted;

    @SerializedName("widgetImage")
    private String widgetImage;

    @SerializedName("detailImage")
    private String detailImage;

    @SerializedName("highlightedImage")
    private String highlightedImage;

    @SerializedName("verified")
    private String verified;

    @SerializedName("confirmDestroy")
    private Boolean confirmDestroy;

    @SerializedName("hideTitle")
    private Boolean hideTitle;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("conditions")
    private String conditions;

    @SerializedName("attachments")
    private List<PromoAttachment> attachments;

    @SerializedName("buttons")
    private List<PromoButton> buttons;

    @SerializedName("imgAuthor")
    private String imageAuthor;

    @SerializedName("nameAuthor")
    private String nameAuthor;

    @SerializedName("promotionCode")
    private String promotionCode;

    @SerializedName("iconType")
    private String iconType;

    @SerializedName("destiny")
    private String destiny;

    @SerializedName("urldestiny")
    private String urlDestiny;

    @SerializedName("fromUniversityOwner")
    private Boolean fromUnivOwner;

    /**
     * No-argument constructor for Gson and for callers that build an instance through the setters.
     */
    public Promotion() { }

    public Boolean getFromUnivOwner() {
        // A null value, whether the JSON key was missing or the setter was given null, is reported
        // as false, so callers can unbox the result without a null check.
        return fromUnivOwner == null ? false : fromUnivOwner;
    }

    public void setFromUnivOwner(Boolean fromUnivOwner) {
        this.fromUnivOwner = fromUnivOwner;
    }

    public String getIconType() { return iconType; }

    public void setIconType(String iconType) { this.iconType = iconType; }

    public String getDestiny() { return destiny; }

    public void setDestiny(String destiny) { this.destiny = destiny; }

    public String getUrlDestiny() { return urlDestiny; }

    public void setUrlDestiny(String urlDestiny) { this.urlDestiny = urlDestiny; }

    public List<PromoButton> getButtons() {
        return buttons;
    }

    /**
     * True only when the list exists and has at least one entry: a null list and an empty list
     * both give false.
     */
    public boolean hasButtons() {
        try {
            return buttons != null && !buttons.isEmpty();
        } catch (Exception e) {
            // The exception is only logged and then reported as "no buttons", so display code
            // falls back instead of failing.
            AppLog.e(TAG, "hasButtons: " + e.getMessage());
            return false;
        }
    }

    public void setButtons(List<PromoButton> buttons) {
        this.buttons = buttons;
    }

    public String getImageAuthor() { return imageAuthor; }

    public void setImageAuthor(String imageAuthor) { this.imageAuthor = imageAuthor; }

    /**
     * Values shorter than 13 characters get "000" appended, so "1700000000" becomes
     * "1700000000000". Only the length is checked, so a 12-character value grows to 15 characters.
     * The field must be non-null, because length() is called without a guard.
     */
    public String getStartsAt() {
        if (startsAt.length() < 13) {
            return String.format("%s000", startsAt);
        }

        return startsAt;
    }

    public void setStartsAt(String startsAt) {
        this.startsAt = startsAt;
    }

    public String getPromotionsCatId() {
        return promotionsCatId;
    }

    public void setPromotionsCatId(String promotionsCatId) {
        this.promotionsCatId = promotionsCatId;
    }

    public Integer getId() {
        return promotionId;
    }

    public void setId(Integer id) {
        this.promotionId = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getConfirmDestroy() {
        return confirmDestroy;
    }

    public void setConfirmDestroy(Boolean confirmDestroy) {
        this.confirmDestroy = confirmDestroy;
    }

    public String getWidgetImage() {
        return widgetImage;
    }

    public void setWidgetImage(String widgetImage) {
        this.widgetImage = widgetImage;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public String getHighlightedImage() {
        return highlightedImage;
    }

    public void setHighlightedImage(String highlightedImage) {
        this.highlightedImage = highlightedImage;
    }

    public Boolean getIsHighLighted() {
        return isHighlighted;
    }

    public void setIsHighLighted(Boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    /**
     * Same padding rule as getStartsAt: under 13 characters gets "000" appended, and a null field
     * is not allowed here either.
     */
    public String getCreatedAt() {
        if (createdAt.length() < 13) {
            return String.format("%s000", createdAt);
        }

        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNameAuthor() {
        return nameAuthor;
    }

    public void setNameAuthor(String nameAuthor) {
        this.nameAuthor = nameAuthor;
    }

    /**
     * Same padding rule as getStartsAt, applied to the end timestamp.
     */
    public String getEndsAt() {
        if (endsAt.length() < 13) {
            return String.format("%s000", endsAt);
        }

        return endsAt;
    }

    public void setEndsAt(String endsAt) {
        this.endsAt = endsAt;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    /**
     * Unlike the other timestamp getters, this one returns the stored string without any padding.
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Works from its argument, not from the iconType field, so callers pass the type they want
     * resolved. It returns -1 both for null and for any string that matches no IconBrand value, so
     * callers should test for -1 before using the result as a resource id.
     */
    public int getIcon(String type) {
        if (type == null)
            return -1;

        // The match is case-sensitive and exact, because IconBrand.eq uses String.equals.
        if (IconBrand.BANCO.eq(type))
            return R.drawable.ic_santander;
        else if (IconBrand.CYRITRO.eq(type)) {
            return R.drawable.logo_cyritro;
        }

        return -1;
    }

    public Boolean getHideTitle() { return hideTitle; }

    public void setHideTitle(Boolean hide) { this.hideTitle = hide; }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that readFromParcel and the Parcel constructor read back
     * position by position. Reordering, adding or removing a write without the same change in both
     * readers shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed Integer and Boolean fields go through writeValue, which records a type marker, so
        // null survives the round trip.
        dest.writeValue(this.fromUnivOwner);
        dest.writeString(this.imageAuthor);
        dest.writeString(this.startsAt);
        dest.writeString(this.promotionsCatId);
        dest.writeValue(this.promotionId);
        dest.writeString(this.title);
        dest.writeValue(this.confirmDestroy);
        dest.writeString(this.widgetImage);
        dest.writeString(this.detailImage);
        dest.writeString(this.highlightedImage);
        dest.writeValue(this.isHighlighted);
        dest.writeString(this.description);
        dest.writeString(this.verified);
        dest.writeString(this.createdAt);
        dest.writeString(this.userId);
        // writeTypedList stores a null list as a length marker, and createTypedArrayList turns it
        // back into null, not an empty list.
        dest.writeTypedList(this.attachments);
        dest.writeString(this.nameAuthor);
        dest.writeString(this.promotionCode);
        dest.writeString(this.endsAt);
        dest.writeString(this.conditions);
        dest.writeString(this.updatedAt);
        dest.writeString(this.iconType);
        dest.writeString(this.destiny);
        dest.writeString(this.urlDestiny);
        dest.writeTypedList(buttons);
        dest.writeValue(this.hideTitle);
    }

    /**
     * Fills an existing instance in place, with the same read sequence as the Parcel constructor.
     * Any change to the field order must be made in writeToParcel, here and in the constructor
     * together.
     */
    public void readFromParcel(Parcel source) {
        this.fromUnivOwner = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.imageAuthor = source.readString();
        this.startsAt = source.readString();
        this.promotionsCatId = source.readString();
        this.promotionId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.title = source.readString();
        this.confirmDestroy = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.widgetImage = source.readString();
        this.detailImage = source.readString();
        this.highlightedImage = source.readString();
        this.isHighlighted = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.description = source.readString();
        this.verified = source.readString();
        this.createdAt = source.readString();
        this.userId = source.readString();
        this.attachments = source.createTypedArrayList(PromoAttachment.CREATOR);
        this.nameAuthor = source.readString();
        this.promotionCode = source.readString();
        this.endsAt = source.readString();
        this.conditions = source.readString();
        this.updatedAt = source.readString();
        this.iconType = source.readString();
        this.destiny = source.readString();
        this.urlDestiny = source.readString();
        this.buttons = source.createTypedArrayList(PromoButton.CREATOR);
        this.hideTitle = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Used by CREATOR. It reads the fields in exactly the order writeToParcel wrote them,
     * including the nested lists through their own CREATORs.
     */
    protected Promotion(Parcel in) {
        this.fromUnivOwner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.imageAuthor = in.readString();
        this.startsAt = in.readString();
        this.promotionsCatId = in.readString();
        this.promotionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.confirmDestroy = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.widgetImage = in.readString();
        this.detailImage = in.readString();
        this.highlightedImage = in.readString();
        this.isHighlighted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.description = in.readString();
        this.verified = in.readString();
        this.createdAt = in.readString();
        this.userId = in.readString();
        this.attachments = in.createTypedArrayList(PromoAttachment.CREATOR);
        this.nameAuthor = in.readString();
        this.promotionCode = in.readString();
        this.endsAt = in.readString();
        this.conditions = in.readString();
        this.updatedAt = in.readString();
        this.iconType = in.readString();
        this.destiny = in.readString();
        this.urlDestiny = in.readString();
        this.buttons = in.createTypedArrayList(PromoButton.CREATOR);
        this.hideTitle = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild Promotion objects and arrays from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    /**
     * One attachment entry from the promotion's "attachments" JSON array. It is parceled as three
     * strings, and null strings are kept as null.
     */
    public static class PromoAttachment implements Parcelable {
        @SerializedName("thumb_cover_image_url")
        private String thumbImageUrl;

        @SerializedName("type")
        private String type;

        @SerializedName("url")
        private String url;

        public String getThumbImageUrl() {
            return thumbImageUrl;
        }

        public void setThumbImageUrl(String thumbImageUrl) {
            this.thumbImageUrl = thumbImageUrl;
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is thumbnail URL, type, URL; the Parcel constructor must read the values in
         * that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.thumbImageUrl);
            dest.writeString(this.type);
            dest.writeString(this.url);
        }

        public PromoAttachment() { }

        protected PromoAttachment(Parcel in) {
            this.thumbImageUrl = in.readString();
            this.type = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<PromoAttachment> CREATOR = new Parcelable.Creator<PromoAttachment>() {
            public PromoAttachment createFromParcel(Parcel source) {
                return new PromoAttachment(source);
            }

            public PromoAttachment[] newArray(int size) {
                return new PromoAttachment[size];
            }
        };
    }

    /**
     * Maps the iconType strings that getIcon recognizes; the "" initializer is always replaced by
     * the constructor argument.
     */
    private enum IconBrand {
        BANCO("banco"),
        CYRITRO("cyritro");

        String value = "";

        IconBrand(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Exact, case-sensitive comparison; a null argument returns false, because equals is
         * called on the enum's own value.
         */
        public boolean eq(String value) {
            return this.value.equals(value);
        }
    }

    /**
     * String values that the destiny field is compared against through eq; matching is exact and
     * case-sensitive.
     */
    public enum PromoDestiny {
        DETAIL("detail"),
        WEB_EXTERNA("externalWeb");

        String value = "";

        PromoDestiny(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public boolean eq(String value) {
            return this.value.equals(value);
        }
    }
}
