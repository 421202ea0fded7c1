/*
 * Holds one challenge as read from JSON by Gson through the @SerializedName keys, and carries it
 * between Android components as a Parcelable. Gson fills the public fields, several of which sit
 * under names that differ from their JSON keys, and the accessors only read and write those
 * fields. writeToParcel writes every field in a fixed sequence. The Parcel constructor used by
 * CREATOR and readFromParcel both read them back in that same sequence, so the three must change
 * together. Nested options, attachments and prizes pass through their own CREATOR objects, and
 * conditions goes as a plain string list.
 */
package com.caltemex.global.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Challenge implements Parcelable {

    /**
     * Constants
     */
    public static final transient String TAG = "Challenge";

    /**
     * Challenge DTO mapping
     */
    @SerializedName("id") public Integer id;
    /**
     * Primitive flags, so a key missing from the JSON leaves them false; in the parcel each takes
     * one byte.
     */
    @SerializedName("isActive") public boolean isActive;
    @SerializedName("isPocket") public boolean isPocket;
    @SerializedName("title") public String title;
    /**
     * Gson matches on the annotation key, nameAuthor here, not on the field name.
     */
    @SerializedName("nameAuthor") public String author;
    /**
     * Filled from the JSON key description, under a different field name.
     */
    @SerializedName("description") public String challengeDescription;
    @SerializedName("url") public String url;
    /**
     * Boxed Long, so an absent key leaves null, and writeValue and readValue carry that null
     * through the parcel.
     */
    @SerializedName("startsAt") public Long startsAt;
    @SerializedName("endsAt") public Long endsAt;
    @SerializedName("question") public String question;
    @SerializedName("answerType") public String answerType;
    /**
     * Filled from imgHeader, while challengeImageDetail below comes from imgDetail.
     */
    @SerializedName("imgHeader") public String challengeTitImage;
    /**
     * Filled from the JSON key subscriptionCategory.
     */
    @SerializedName("subscriptionCategory") public String category;
    @SerializedName("imgDetail") public String challengeImageDetail;
    /**
     * Lists come from JSON arrays and stay null when the key is absent; a null list also comes
     * back as null after parceling.
     */
    @SerializedName("challengeOptions") public List<ChallengeOptions> challengeOptions;
    @SerializedName("attachments") public List<Attachments> attachments;
    @SerializedName("recipientRoleName") public String recipientRoleName;
    @SerializedName("importCode") public String importCode;
    @SerializedName("prizes") public List<Prize> prizes;
    @SerializedName("conditions") public List<String> conditions;

    /**
     * Getters & Setters
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isPocket() {
        return isPocket;
    }

    public void setPocket(boolean pocket) {
        isPocket = pocket;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChallengeDescription() {
        return challengeDescription;
    }

    public void setChallengeDescription(String challengeDescription) {
        this.challengeDescription = challengeDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getChallengeTitImage() {
        return challengeTitImage;
    }

    public void setChallengeTitImage(String challengeTitImage) {
        this.challengeTitImage = challengeTitImage;
    }

    public List<ChallengeOptions> getChallengeOptions() {
        return challengeOptions;
    }

    public void setChallengeOptions(List<ChallengeOptions> challengeOptions) {
        this.challengeOptions = challengeOptions;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

    public String getRecipientRoleName() {
        return recipientRoleName;
    }

    public void setRecipientRoleName(String recipientRoleName) {
        this.recipientRoleName = recipientRoleName;
    }

    public String getImportCode() {
        return importCode;
    }

    public void setImportCode(String importCode) {
        this.importCode = importCode;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<Prize> prizes) {
        this.prizes = prizes;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }

    /**
     * The getter and setter for challengeImageDetail are spelled differently, ImgDetail and
     * ImageDetail, so callers must use each name as it stands.
     */
    public String getChallengeImgDetail() {
        return challengeImageDetail;
    }

    public void setChallengeImageDetail(String challengeImageDetail) {
        this.challengeImageDetail = challengeImageDetail;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Constructor
     */
    public Challenge() {
    }

    /**
     * Parcelable implementation
     */
    public static final Parcelable.Creator<Challenge> CREATOR = new Parcelable.Creator<Challenge>() {
        // Builds a new instance through the protected Parcel constructor.
        public Challenge createFromParcel(Parcel in) {
            return new Challenge(in);
        }

        // Returns an array of the given size with every slot null, as the Creator contract
        // expects.
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue tags the value with its type and keeps a null, which a primitive write could
        // not do.
        out.writeValue(this.id);
        // Booleans go out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        out.writeByte((byte) (this.isActive ? 1 : 0));
        out.writeByte((byte) (this.isPocket ? 1 : 0));
        out.writeString(this.title);
        out.writeString(this.author);
        out.writeString(this.challengeDescription);
        out.writeString(this.url);
        out.writeValue(this.startsAt);
        out.writeValue(this.endsAt);
        out.writeString(this.question);
        out.writeString(this.answerType);
        out.writeString(this.challengeTitImage);
        out.writeString(this.category);
        out.writeString(this.challengeImageDetail);
        // Each typed list is written as its size followed by every element's own writeToParcel. A
        // null list is written as size -1, so the reader gets null back.
        out.writeTypedList(this.challengeOptions);
        out.writeTypedList(this.attachments);
        out.writeString(this.recipientRoleName);
        out.writeString(this.importCode);
        out.writeTypedList(this.prizes);
        // writeStringList also records null, so createStringArrayList can restore it.
        out.writeStringList(this.conditions);
    }

    /**
     * Refills this existing object with the same reads, in the same order, as the Parcel
     * constructor; the parcel must be positioned at the first value that writeToParcel wrote.
     */
    public void readFromParcel(Parcel in) {
        // Integer's class loader lets readValue resolve the tagged value; the cast relies on the
        // writer having put an Integer or null here.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isActive = in.readByte() != 0;
        this.isPocket = in.readByte() != 0;
        this.title = in.readString();
        this.author = in.readString();
        this.challengeDescription = in.readString();
        this.url = in.readString();
        this.startsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.endsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.question = in.readString();
        this.answerType = in.readString();
        this.challengeTitImage = in.readString();
        this.category = in.readString();
        this.challengeImageDetail = in.readString();
        // Each CREATOR must match the element type written by writeTypedList, or every value after
        // it is misread.
        this.challengeOptions = in.createTypedArrayList(ChallengeOptions.CREATOR);
        this.attachments = in.createTypedArrayList(Attachments.CREATOR);
        this.recipientRoleName = in.readString();
        this.importCode = in.readString();
        this.prizes = in.createTypedArrayList(Prize.CREATOR);
        this.conditions = in.createStringArrayList();
    }

    /**
     * Called by CREATOR; the reads must follow writeToParcel exactly, because a Parcel carries no
     * field names.
     */
    protected Challenge(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isActive = in.readByte() != 0;
        this.isPocket = in.readByte() != 0;
        this.title = in.readString();
        this.author = in.readString();
        this.challengeDescription = in.readString();
        this.url = in.readString();
        this.startsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.endsAt = (Long) in.readValue(Long.class.getClassLoader());
        this.question = in.readString();
        this.answerType = in.readString();
        this.challengeTitImage = in.readString();
        this.category = in.readString();
        this.challengeImageDetail = in.readString();
        this.challengeOptions = in.createTypedArrayList(ChallengeOptions.CREATOR);
        this.attachments = in.createTypedArrayList(Attachments.CREATOR);
        this.recipientRoleName = in.readString();
        this.importCode = in.readString();
        this.prizes = in.createTypedArrayList(Prize.CREATOR);
        this.conditions = in.createStringArrayList();
    }

    /**
     * Prints every field, with lists shown through their elements' toString and absent values as
     * null.
     */
    @Override
    public String toString() {
        return "Challenge{" +
                "id=" + id +
                ", isActive=" + isActive +
                ", isPocket=" + isPocket +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", challengeDescription='" + challengeDescription + '\'' +
                ", url='" + url + '\'' +
                ", startsAt=" + startsAt +
                ", endsAt=" + endsAt +
                ", question='" + question + '\'' +
                ", answerType='" + answerType + '\'' +
                ", challengeTitImage='" + challengeTitImage + '\'' +
                ", category='" + category + '\'' +
                ", challengeImageDetail='" + challengeImageDetail + '\'' +
                ", challengeOptions=" + challengeOptions +
                ", attachments=" + attachments +
                ", recipientRoleName='" + recipientRoleName + '\'' +
                ", importCode='" + importCode + '\'' +
                ", prizes=" + prizes +
                ", conditions=" + conditions +
                '}';
    }
}
