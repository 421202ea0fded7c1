/*
 * Holds the application configuration returned by the server: help texts, onboarding and logo
 * resources, settings for external services, feature flags, supported locales, and nested alert,
 * remote-config, university and accessibility objects. Gson fills the fields from the JSON keys
 * named in @SerializedName. The class also implements Parcelable, so the whole object can travel
 * between Android components. writeToParcel, the Parcel constructor and readFromParcel must all
 * handle the same fields in the same order. Flags are Boolean wrappers so that an absent key stays
 * null, and the mustShow helpers turn that null into a default of true.
 */
package com.caltemex.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.caltemex.global.models.AccessibilityStatement;
import com.caltemex.global.models.Alert;
import com.caltemex.global.models.Locale;
import com.caltemex.global.models.RemoteConfig;
import com.caltemex.global.models.University;

import java.util.List;

public class AppInfoResponse implements Parcelable {

    /**
     * Plain texts and resource strings from the server; the class only stores them and never
     * checks their format.
     */
    @SerializedName("loginHelp")
    private String loginHelp;
    @SerializedName("needHelpText")
    private String needHelpText;
    @SerializedName("onboardingVideo")
    private String onboardingVideo;
    @SerializedName("symposiumEndPoint")
    private String symposiumEndPoint;
    /**
     * Service keys arrive as plain strings in the JSON and are stored unchanged.
     */
    @SerializedName("symposiumApiKey")
    private String symposiumApiKey;
    @SerializedName("symposiumPartnerId")
    private String symposiumPartnerId;
    @SerializedName("directoryWatermark")
    private String directoryWatermark;
    /**
     * Boolean wrapper, like every flag in this class, so a key missing from the JSON leaves null
     * rather than false. The Parcel code below keeps that null by using writeValue and readValue.
     */
    @SerializedName("campaignEnrollment")
    private Boolean campaignEnrollment;
    @SerializedName("urlSeldatro")
    private String urlSeldatro;
    /**
     * Read and written through getSeldatroUnivTokenPresent and setSeldatroUnivTokenPresent, while
     * the JSON key stays seldatroUnivToken.
     */
    @SerializedName("seldatroUnivToken")
    private Boolean seldatroUnivToken;
    @SerializedName("sigmaApiKey")
    private String sigmaApiKey;
    @SerializedName("sigmaUrl")
    private String sigmaUrl;
    /**
     * Exposed as getSigmaUniversityTokenPresent and setSigmaUniversityTokenPresent under the JSON
     * key sigmaUnivToken.
     */
    @SerializedName("sigmaUnivToken")
    private Boolean sigmaUnivToken;
    /**
     * The nested models are Parcelable themselves, which writeToParcel relies on when it writes
     * them with writeParcelable.
     */
    @SerializedName("alert")
    private Alert alert;
    /**
     * List of supported locales; containsLocale iterates it directly, so it must be non-null
     * before that call.
     */
    @SerializedName("locales")
    private List<Locale> locales;
    @SerializedName("remoteConfig")
    private RemoteConfig remoteConfig;
    @SerializedName("university")
    private University university;
    /**
     * Feature switches; their getters return the raw Boolean, so callers that unbox them must
     * handle null.
     */
    @SerializedName("hasTwinpush")
    private Boolean hasTwinpush;
    @SerializedName("hasProfessorStudentNotification")
    private Boolean hasProfessorStudentNotification;
    /**
     * Starts as true for objects made by the no-argument constructor or the Parcel constructor. A
     * darkMode value read from a Parcel replaces it, so a null written there comes back as null.
     */
    @SerializedName("darkMode")
    private Boolean darkMode = true; //Por defecto es true
    /**
     * Kept as the raw string from the server; this class does not parse it.
     */
    @SerializedName("cacheTimeout")
    private String cacheTimeout;
    /**
     * Accessed through getBlackboardSecretKey and setBlackboardSecretKey, and printed by toString
     * under the label mBlackboardSecretKey.
     */
    @SerializedName("blackboardKey")
    private String blackboardKey;
    @SerializedName("updateTagsButton")
    private Boolean updateTagsButton;
    /**
     * Null here means promotions are shown; see mustShowPromotions.
     */
    @SerializedName("showPromotions")
    private Boolean showPromotions;
    @SerializedName("accessibilityStatement")
    private AccessibilityStatement accessibilityStatement;
    /**
     * Null here means the help option is shown; see mustShowNeedHelp.
     */
    @SerializedName("showNeedHelp")
    private Boolean showNeedHelp;
    @SerializedName("assistance")
    private String assistance;
    @SerializedName("assistanceText")
    private String assistanceText;
    @SerializedName("assistanceIcon")
    private String assistanceIcon;
    /**
     * Kept as the server's string; no parsing into a number happens here.
     */
    @SerializedName("widgetSize")
    private String widgetSize;
    @SerializedName("userAgent")
    private String userAgent;
    @SerializedName("publicLogo")
    private String publicLogo;
    @SerializedName("menuLogo")
    private String menuLogo;

    /**
     * No-argument constructor that Gson can use, which means field initializers such as the
     * darkMode default run.
     */
    public AppInfoResponse() {
    }

    public String getLoginHelp() {
        return this.loginHelp;
    }

    public void setLoginHelp(String loginHelp) {
        this.loginHelp = loginHelp;
    }

    public String getNeedHelpText() {
        return this.needHelpText;
    }

    public void setNeedHelpText(String needHelpText) {
        this.needHelpText = needHelpText;
    }

    public String getOnboardingVideo() {
        return this.onboardingVideo;
    }

    public void setOnboardingVideo(String onboardingVideo) {
        this.onboardingVideo = onboardingVideo;
    }

    public String getSymposiumEndPoint() {
        return this.symposiumEndPoint;
    }

    public void setSymposiumEndPoint(String symposiumEndPoint) {
        this.symposiumEndPoint = symposiumEndPoint;
    }

    public String getSymposiumApiKey() {
        return this.symposiumApiKey;
    }

    public void setSymposiumApiKey(String symposiumApiKey) {
        this.symposiumApiKey = symposiumApiKey;
    }

    public String getSymposiumPartnerId() {
        return this.symposiumPartnerId;
    }

    public void setSymposiumPartnerId(String symposiumPartnerId) {
        this.symposiumPartnerId = symposiumPartnerId;
    }

    public String getDirectoryWatermark() {
        return this.directoryWatermark;
    }

    public void setDirectoryWatermark(String directoryWatermark) {
        this.directoryWatermark = directoryWatermark;
    }

    public Boolean getCampaignEnrollment() {
        return this.campaignEnrollment;
    }

    public void setCampaignEnrollment(Boolean campaignEnrollment) {
        this.campaignEnrollment = campaignEnrollment;
    }

    public String getUrlSeldatro() {
        return this.urlSeldatro;
    }

    public void setUrlSeldatro(String urlSeldatro) {
        this.urlSeldatro = urlSeldatro;
    }

    public Boolean getSeldatroUnivTokenPresent() {
        return this.seldatroUnivToken;
    }

    public void setSeldatroUnivTokenPresent(Boolean seldatroUnivTokenPresent) {
        this.seldatroUnivToken = seldatroUnivTokenPresent;
    }

    public String getSigmaApiKey() {
        return this.sigmaApiKey;
    }

    public void setSigmaApiKey(String sigmaApiKey) {
        this.sigmaApiKey = sigmaApiKey;
    }

    public String getSigmaUrl() {
        return this.sigmaUrl;
    }

    public void setSigmaUrl(String sigmaUrl) {
        this.sigmaUrl = sigmaUrl;
    }

    public Boolean getSigmaUniversityTokenPresent() {
        return this.sigmaUnivToken;
    }

    public void setSigmaUniversityTokenPresent(Boolean sigmaUniversityTokenPresent) {
        this.sigmaUnivToken = sigmaUniversityTokenPresent;
    }

    public Alert getAlert() {
        return this.alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public List<Locale> getLocales() {
        return this.locales;
    }

    public void setLocales(List<Locale> locales) {
        this.locales = locales;
    }

    /**
     * Compares each locale code with the argument, ignoring case, and stops at the first match.
     * For example, codes [es, en] give true for "EN" and false for "fr". It needs locales to be
     * non-null and each code to be non-null, and an empty list gives false. The result is a boxed
     * Boolean but is never null.
     */
    public Boolean containsLocale(String locale) {
        for (Locale item : this.locales) {
            if (item.code.equalsIgnoreCase(locale)) {
                return true;
            }
        }
        return false;
    }

    public RemoteConfig getRemoteConfig() {
        return this.remoteConfig;
    }

    public void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public University getUniversity() {
        return this.university;
    }

    public void setUniversity(University university) {
        this.university = university;
    }

    public Boolean getHasTwinpush() {
        return this.hasTwinpush;
    }

    public void setHasTwinpush(Boolean hasTwinpush) {
        this.hasTwinpush = hasTwinpush;
    }

    public Boolean getHasProfessorStudentNotification() {
        return this.hasProfessorStudentNotification;
    }

    public void setHasProfessorStudentNotification(Boolean hasProfessorStudentNotification) {
        this.hasProfessorStudentNotification = hasProfessorStudentNotification;
    }

    public Boolean getDarkMode() {
        return this.darkMode;
    }

    public void setDarkMode(Boolean darkMode) {
        this.darkMode = darkMode;
    }

    public String getCacheTimeout() {
        return this.cacheTimeout;
    }

    public void setCacheTimeout(String cacheTimeout) {
        this.cacheTimeout = cacheTimeout;
    }

    public String getBlackboardSecretKey() {
        return this.blackboardKey;
    }

    public void setBlackboardSecretKey(String blackboardSecretKey) {
        this.blackboardKey = blackboardSecretKey;
    }

    public Boolean getUpdateTagsButton() {
        return this.updateTagsButton;
    }

    public void setUpdateTagsButton(Boolean updateTagsButton) {
        this.updateTagsButton = updateTagsButton;
    }

    public Boolean getShowPromotions() {
        return this.showPromotions;
    }

    public void setShowPromotions(Boolean showPromotions) {
        this.showPromotions = showPromotions;
    }

    /**
     * Treats a missing flag as yes: null gives true, TRUE gives true, and only an explicit FALSE
     * gives false. The null check must come first, because unboxing a null Boolean would throw.
     */
    public boolean mustShowPromotions() {
        if (this.getShowPromotions() == null || this.getShowPromotions()) {
            return true;
        }
        return false;
    }

    public AccessibilityStatement getAccessibilityStatement() {
        return this.accessibilityStatement;
    }

    public void setAccessibilitsyStatement(AccessibilityStatement accessibilityStatement) {
        this.accessibilityStatement = accessibilityStatement;
    }

    public Boolean getShowNeedHelp() {
        return this.showNeedHelp;
    }

    public void setShowNeedHelp(Boolean showNeedHelp) {
        this.showNeedHelp = showNeedHelp;
    }

    /**
     * Same rule as mustShowPromotions, applied to showNeedHelp: only an explicit false hides it.
     */
    public boolean mustShowNeedHelp() {
        if (this.getShowNeedHelp() == null || this.getShowNeedHelp()) {
            return true;
        }
        return false;
    }

    public String getAssistance() {
        return this.assistance;
    }

    public void setAssistance(String assistance) {
        this.assistance = assistance;
    }

    public String getAssistanceText() {
        return this.assistanceText;
    }

    public void setAssistanceText(String assistanceText) {
        this.assistanceText = assistanceText;
    }

    public String getAssistanceIcon() {
        return this.assistanceIcon;
    }

    public void setAssistanceIcon(String assistanceIcon) {
        this.assistanceIcon = assistanceIcon;
    }

    public String getWidgetSize() {
        return this.widgetSize;
    }

    public void setWidgetSize(String widgetSize) {
        this.widgetSize = widgetSize;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getPublicLogo() {
        return this.publicLogo;
    }

    public void setPublicLogo(String publicLogo) {
        this.publicLogo = publicLogo;
    }

    public String getMenuLogo() {
        return this.menuLogo;
    }

    public void setMenuLogo(String menuLogo) {
        this.menuLogo = menuLogo;
    }


    /**
     * Lists every field, with several labels that differ from the field names (for example
     * mBlackboardSecretKey and mShowPromotions); nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "AppInfoResponse{" +
                "loginHelp='" + loginHelp + '\'' +
                ", needHelpText='" + needHelpText + '\'' +
                ", onboardingVideo='" + onboardingVideo + '\'' +
                ", symposiumEndPoint='" + symposiumEndPoint + '\'' +
                ", symposiumApiKey='" + symposiumApiKey + '\'' +
                ", symposiumPartnerId='" + symposiumPartnerId + '\'' +
                ", directoryWatermark='" + directoryWatermark + '\'' +
                ", campaignEnrollment=" + campaignEnrollment +
                ", urlSeldatro='" + urlSeldatro + '\'' +
                ", seldatroUnivTokenPresent=" + seldatroUnivToken +
                ", sigmaApiKey='" + sigmaApiKey + '\'' +
                ", sigmaUrl='" + sigmaUrl + '\'' +
                ", sigmaUniversityTokenPresent=" + sigmaUnivToken +
                ", alert=" + alert +
                ", locales=" + locales +
                ", remoteConfig=" + remoteConfig +
                ", university=" + university +
                ", hasTwinpush=" + hasTwinpush +
                ", hasProfessorStudentNotification=" + hasProfessorStudentNotification +
                ", darkMode=" + darkMode +
                ", cacheTimeout='" + cacheTimeout + '\'' +
                ", mBlackboardSecretKey='" + blackboardKey + '\'' +
                ", mUpdateTagsButton=" + updateTagsButton +
                ", mShowPromotions=" + showPromotions +
                ", mAccessibilityStatement=" + accessibilityStatement +
                ", mShowNeedHelp=" + showNeedHelp +
                ", mAssistance='" + assistance + '\'' +
                ", mAssistanceText='" + assistanceText + '\'' +
                ", mAssistanceIcon='" + assistanceIcon + '\'' +
                ", mWidgetSize='" + widgetSize + '\'' +
                ", mUserAgent='" + userAgent + '\'' +
                ", mPublicLogo='" + publicLogo + '\'' +
                ", mMenuLogo='" + menuLogo + '\'' +
                '}';
    }

    /**
     * Android uses this to rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray gives a typed array of the requested size with null elements.
     */
    public static final Creator<AppInfoResponse> CREATOR = new Creator<AppInfoResponse>() {
        @Override
        public AppInfoResponse createFromParcel(Parcel in) {
            return new AppInfoResponse(in);
        }

        @Override
        public AppInfoResponse[] newArray(int size) {
            return new AppInfoResponse[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel data has no field
     * names, so adding, removing or reordering a field here without the same change there shifts
     * every later value.
     */
    protected AppInfoResponse(Parcel in) {
        this.loginHelp = in.readString();
        this.needHelpText = in.readString();
        this.onboardingVideo = in.readString();
        this.symposiumEndPoint = in.readString();
        this.symposiumApiKey = in.readString();
        this.symposiumPartnerId = in.readString();
        this.directoryWatermark = in.readString();
        // Booleans go through readValue because writeValue records a type tag, which lets a null
        // Boolean survive the round trip.
        this.campaignEnrollment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.urlSeldatro = in.readString();
        this.seldatroUnivToken = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.sigmaApiKey = in.readString();
        this.sigmaUrl = in.readString();
        this.sigmaUnivToken = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Nested Parcelables are restored with their own class's loader; a null written by
        // writeParcelable comes back as null.
        this.alert = in.readParcelable(Alert.class.getClassLoader());
        // Rebuilds the locale list through Locale.CREATOR; a null list written by writeTypedList
        // reads back as null, not as an empty list.
        this.locales = in.createTypedArrayList(Locale.CREATOR);
        this.remoteConfig = in.readParcelable(RemoteConfig.class.getClassLoader());
        this.university = in.readParcelable(University.class.getClassLoader());
        this.hasTwinpush = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasProfessorStudentNotification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Overwrites the darkMode initializer with the stored value, so a stored null stays null.
        this.darkMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.cacheTimeout = in.readString();
        this.blackboardKey = in.readString();
        // The two display flags read back as the Boolean that was written, null included, so
        // mustShowPromotions and mustShowNeedHelp give the same answer after a round trip.
        this.updateTagsButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showPromotions = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.accessibilityStatement = in.readParcelable(AccessibilityStatement.class.getClassLoader());
        this.showNeedHelp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.assistance = in.readString();
        this.assistanceText = in.readString();
        this.assistanceIcon = in.readString();
        this.widgetSize = in.readString();
        this.userAgent = in.readString();
        this.publicLogo = in.readString();
        this.menuLogo = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the format that the Parcel constructor and readFromParcel both
        // depend on.
        dest.writeString(this.loginHelp);
        dest.writeString(this.needHelpText);
        dest.writeString(this.onboardingVideo);
        dest.writeString(this.symposiumEndPoint);
        dest.writeString(this.symposiumApiKey);
        dest.writeString(this.symposiumPartnerId);
        dest.writeString(this.directoryWatermark);
        // writeValue is used for each Boolean so that null is stored as well as true or false.
        dest.writeValue(this.campaignEnrollment);
        dest.writeString(this.urlSeldatro);
        dest.writeValue(this.seldatroUnivToken);
        dest.writeString(this.sigmaApiKey);
        dest.writeString(this.sigmaUrl);
        dest.writeValue(this.sigmaUnivToken);
        // The flags are passed on to the nested Parcelables' own writeToParcel.
        dest.writeParcelable(this.alert, flags);
        // writeTypedList writes a count and then each locale without class names, which matches
        // createTypedArrayList on the read side.
        dest.writeTypedList(this.locales);
        dest.writeParcelable(this.remoteConfig, flags);
        dest.writeParcelable(this.university, flags);
        dest.writeValue(this.hasTwinpush);
        dest.writeValue(this.hasProfessorStudentNotification);
        dest.writeValue(this.darkMode);
        dest.writeString(this.cacheTimeout);
        // writeString also accepts null, which reads back as null.
        dest.writeString(this.blackboardKey);
        dest.writeValue(this.updateTagsButton);
        dest.writeValue(this.showPromotions);
        dest.writeParcelable(this.accessibilityStatement, flags);
        dest.writeValue(this.showNeedHelp);
        dest.writeString(this.assistance);
        dest.writeString(this.assistanceText);
        dest.writeString(this.assistanceIcon);
        dest.writeString(this.widgetSize);
        dest.writeString(this.userAgent);
        dest.writeString(this.publicLogo);
        dest.writeString(this.menuLogo);
    }

    /**
     * Fills an existing instance with the same sequence as the Parcel constructor, for callers
     * that already hold an object; it must stay in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.loginHelp = source.readString();
        this.needHelpText = source.readString();
        this.onboardingVideo = source.readString();
        this.symposiumEndPoint = source.readString();
        this.symposiumApiKey = source.readString();
        this.symposiumPartnerId = source.readString();
        this.directoryWatermark = source.readString();
        this.campaignEnrollment = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.urlSeldatro = source.readString();
        this.seldatroUnivToken = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.sigmaApiKey = source.readString();
        this.sigmaUrl = source.readString();
        this.sigmaUnivToken = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.alert = source.readParcelable(Alert.class.getClassLoader());
        // Replaces the current list with a new one instead of adding to it.
        this.locales = source.createTypedArrayList(Locale.CREATOR);
        this.remoteConfig = source.readParcelable(RemoteConfig.class.getClassLoader());
        this.university = source.readParcelable(University.class.getClassLoader());
        this.hasTwinpush = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.hasProfessorStudentNotification = (Boolean) source.readValue(Boolean.class.getClassLoader());
        // Like the constructor, this overwrites darkMode, so the true default does not survive if
        // null was written.
        this.darkMode = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.cacheTimeout = source.readString();
        this.blackboardKey = source.readString();
        this.updateTagsButton = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.showPromotions = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.accessibilityStatement = source.readParcelable(AccessibilityStatement.class.getClassLoader());
        this.showNeedHelp = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.assistance = source.readString();
        this.assistanceText = source.readString();
        this.assistanceIcon = source.readString();
        this.widgetSize = source.readString();
        this.userAgent = source.readString();
        this.publicLogo = source.readString();
        this.menuLogo = source.readString();
    }
}
