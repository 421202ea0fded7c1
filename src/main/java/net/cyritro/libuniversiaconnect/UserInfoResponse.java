/*
 * Holds a user profile that Gson fills from service JSON through the @SerializedName keys, and
 * carries it between Android components as a Parcelable. The disclaimer helpers scan the
 * disclaimers list for the first entry whose type matches a DisclaimerType value, ignoring case,
 * and then read or set its accepted flag. The Parcel constructor, readFromParcel and writeToParcel
 * must keep one shared field order, because a Parcel is read back by position. navItemDrawableItem
 * has no @SerializedName key and is never written to the Parcel, so it is null after unparcelling.
 */
package net.cyritro.libuniversiaconnect;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;

/**
 * Array con toda la información actualizada del usuario.
 */

public class UserInfoResponse implements Parcelable {
    @SerializedName("id")
    public Integer id;

    @SerializedName("status")
    public Integer status;

    @SerializedName("username")
    public String username;

    @SerializedName("email")
    public String email;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("dni")
    public String dni;

    @SerializedName("nia")
    public String nia;

    @SerializedName("telephone")
    public String telephone;

    @SerializedName("importCode")
    public String importCode;

    @SerializedName("role")
    public String role;

    @SerializedName("role_name")
    public String roleName;

    @SerializedName("lastConnection")
    public String lastConnection;

    @SerializedName("accessToken")
    public String accessToken;

    /**
     * Read and changed only through the disclaimer methods below; each entry's mType is matched
     * against DisclaimerType.getValue() without regard to case.
     */
    @SerializedName("disclaimers")
    public List<LibConnectDisclaimerUserInfo> disclaimers;

    /**
     * Reset to 0 by environProtectInfo; boxed, so a missing JSON value stays null and survives
     * parcelling as null.
     */
    @SerializedName("expirationTokenTime")
    public Long expirationTokenTime;

    @SerializedName("lastPromotionTime")
    public Long lastPromotionTime;

    @SerializedName("acceptCommercialMessage")
    public Boolean acceptCommercialMessage;

    /**
     * Kept as a Gson tree, not a typed object; on a Parcel it travels as its JSON text and is
     * parsed back on read.
     */
    @SerializedName("twinpushProperties")
    public JsonObject twinpushProperties;

    @SerializedName("amazonCredentials")
    public LibConnectAmazonCredentials amazonCredentials;

    /**
     * Both button lists are BaseItem objects, parcelled through BaseItem.CREATOR in the same order
     * they are declared here.
     */
    @SerializedName("actionButtons")
    public List<BaseItem> actionButtons;

    @SerializedName("navigationButtons")
    public List<BaseItem> navigationButtons;

    // Estos datos no vienen del servicio.
    public Drawable navItemDrawableItem;

    //region Getter & setter

    public Boolean getAcceptCommercialMessage() {
        return acceptCommercialMessage;
    }

    public void setAcceptCommercialMessage(Boolean acceptCommercialMessage) {
        this.acceptCommercialMessage = acceptCommercialMessage;
    }

    public Drawable getNavItemDrawableItem() {
        return navItemDrawableItem;
    }

    public void setNavItemDrawableItem(Drawable navItemDrawableItem) {
        this.navItemDrawableItem = navItemDrawableItem;
    }

    /**
     * True only when the list exists and has at least one element, so callers need no separate
     * null check.
     */
    public boolean hasNavigationButtons() {
        return !(navigationButtons == null || navigationButtons.isEmpty());
    }

    /**
     * Each constant carries the exact role string used in the data, which is not always the
     * constant's name: ROL_PREUNIVERSITARIO holds "ROL_PRE_UNIVERSITARIO". Compare through
     * equalsName or toString rather than name() or valueOf.
     */
    public enum Roles {
        ESTUDIANTE("ESTUDIANTE"),
        PROFESOR("PROFESOR"),
        EXTERNO("EXTERNO"),
        PAS("PAS"),
        ALUMNI("ALUMNI"),
        ROL_PREUNIVERSITARIO("ROL_PRE_UNIVERSITARIO");

        public final String role;

        Roles(String role) {
            this.role = role;
        }

        /**
         * Case-sensitive match against the stored role string, so equalsName("estudiante") on
         * ESTUDIANTE gives false.
         */
        public Boolean equalsName(String otherName) {
            // (otherName == null) check is not needed because role.equals(null) returns false
            return role.equals(otherName);
        }

        @Override
        public String toString() {
            // Returns the data string, not the constant name; for ROL_PREUNIVERSITARIO it gives
            // "ROL_PRE_UNIVERSITARIO".
            return this.role;
        }
    }
    //endregion


    public UserInfoResponse() {
    }

    //region Disclaimer methods

    /**
     * Comprueba si se ha aceptado el disclaimer que se nos pasa como parametro en el servicio
     *
     * @param disclaimer Entrada, formato libuniversiaconnect.disclaimers y para QR (qr_privacy).
     * @return Un booleano si se encuentra que se ha aceptado el disclaimer, false en contra.
     */
    private Boolean isDisclaimerAccepted(LibConnectDisclaimersInfoResponse.DisclaimerType disclaimer) {
        // An empty or missing list means nothing was accepted, so the result is false.
        if (disclaimers != null && disclaimers.size() > 0) {
            for (LibConnectDisclaimerUserInfo disclaimerUserInfo : disclaimers) {
                // Only the first entry of the requested type is consulted; later duplicates of the
                // same type are never read.
                if (disclaimerUserInfo.mType.equalsIgnoreCase(disclaimer.getValue())) {

                    // A matching entry whose accepted flag is null counts as not accepted.
                    if (disclaimerUserInfo.mAccepted != null) {
                        return disclaimerUserInfo.mAccepted;
                    } else {
                        return false;
                    }
                }
            }
        }
        // Reached when no entry has the requested type.
        return false;
    }

    public Boolean isQRPrivacyAccepted() {
        return isDisclaimerAccepted(LibConnectDisclaimersInfoResponse.DisclaimerType.QR_PRIVACY);
    }

    public Boolean isLoginPrivacyAccepted() {
        return isDisclaimerAccepted(LibConnectDisclaimersInfoResponse.DisclaimerType.LOGIN_PRIVACY);
    }

    public Boolean isPromoPrivacyAccepted() {
        return isDisclaimerAccepted(LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY);
    }

    /**
     * True when there is no LOGIN_PRIVACY entry or its flag is null or false; false only when that
     * entry is explicitly accepted.
     */
    public Boolean mustRequireDisclaimerAcceptance() {
        if (isLoginPrivacyAccepted() == null) {
            return true;
        }
        return !isLoginPrivacyAccepted();
    }

    /**
     * Asigna el valor del primer disclaimer del tipo indicado.
     *
     * @param disclaimer Mismas entradas del metodo isDisclaimerAccepted
     * @param value      Valor a guardar en el disclaimer.
     */
    public void setDisclaimerValue(LibConnectDisclaimersInfoResponse.DisclaimerType disclaimer, Boolean value) {
        // Updates the first matching entry in place; if none matches, nothing is added and the
        // list is left as it was.
        if (disclaimers != null && disclaimers.size() > 0) {
            for (LibConnectDisclaimerUserInfo disclaimerUserInfo : disclaimers) {
                if (disclaimerUserInfo.mType.equalsIgnoreCase(disclaimer.getValue())) {
                    disclaimerUserInfo.setAccepted(value);
                    // Stops after the first match, so duplicate entries of the same type keep
                    // their old value.
                    return;
                }
            }
        }
    }
    //endregion

    /**
     * Eliminamos la informacion que no monitoriza el entorno
     */
    public void environProtectInfo() {
        // Blanks dni, nia and lastConnection to empty strings rather than null, zeroes
        // expirationTokenTime and nulls acceptCommercialMessage; every other field, including
        // accessToken, is left untouched.
        dni = "";
        nia = "";
        lastConnection = "";
        expirationTokenTime = 0L;
        acceptCommercialMessage = null;
    }

    /**
     * Indica si existe disclaimer del tipo QR_PRIVACY en la informacion del usuario
     *
     * @return true si existe el disclaimer y false si no lo encuentra
     */
    public Boolean existQRPrivacy() {
        // Checks only that a QR_PRIVACY entry is present, whatever its accepted flag; use
        // isQRPrivacyAccepted for the flag itself.
        if (disclaimers != null && disclaimers.size() > 0) {
            for (LibConnectDisclaimerUserInfo disclaimerUserInfo : disclaimers) {
                if (disclaimerUserInfo.mType.equalsIgnoreCase(LibConnectDisclaimersInfoResponse.DisclaimerType.QR_PRIVACY.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Lists every serialized field in declaration order, leaving out navItemDrawableItem.
        return "UserInfoResponse{" +
                "id=" + id +
                ", status=" + status +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", dni='" + dni + '\'' +
                ", nia='" + nia + '\'' +
                ", telephone='" + telephone + '\'' +
                ", importCode='" + importCode + '\'' +
                ", role='" + role + '\'' +
                ", roleName='" + roleName + '\'' +
                ", lastConnection='" + lastConnection + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", disclaimers=" + disclaimers +
                ", expirationTokenTime=" + expirationTokenTime +
                ", lastPromotionTime=" + lastPromotionTime +
                ", acceptCommercialMessage=" + acceptCommercialMessage +
                ", twinpushProperties=" + twinpushProperties +
                ", amazonCredentials=" + amazonCredentials +
                ", actionButtons=" + actionButtons +
                ", navigationButtons=" + navigationButtons +
                '}';
    }

    //region Parcelable
    public UserInfoResponse(Parcel in) {
        // Reads in exactly the order writeToParcel writes; inserting or moving a field on one side
        // without the other shifts every later read. readValue is used for the boxed numbers so
        // that null comes back as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        username = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        avatar = in.readString();
        dni = in.readString();
        nia = in.readString();
        telephone = in.readString();
        importCode = in.readString();
        role = in.readString();
        roleName = in.readString();
        lastConnection = in.readString();
        accessToken = in.readString();
        // Rebuilds the list with the element type's CREATOR, matching writeTypedList on the write
        // side.
        disclaimers = in.createTypedArrayList(LibConnectDisclaimerUserInfo.CREATOR);
        expirationTokenTime = (Long) in.readValue(Long.class.getClassLoader());
        lastPromotionTime = (Long) in.readValue(Long.class.getClassLoader());
        acceptCommercialMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A null string means twinpushProperties was null when written; otherwise the JSON text is
        // parsed back into an object.
        String twinpushJson = in.readString();
        twinpushProperties = twinpushJson != null ? JsonParser.parseString(twinpushJson).getAsJsonObject() : null;
        // Uses the element class's loader so the nested Parcelable can be found when
        // unmarshalling.
        amazonCredentials = in.readParcelable(LibConnectAmazonCredentials.class.getClassLoader());
        actionButtons = in.createTypedArrayList(BaseItem.CREATOR);
        navigationButtons = in.createTypedArrayList(BaseItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for Integer, Long and Boolean because it records a type tag, which
        // lets a null value round-trip.
        dest.writeValue(id);
        dest.writeValue(status);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(avatar);
        dest.writeString(dni);
        dest.writeString(nia);
        dest.writeString(telephone);
        dest.writeString(importCode);
        dest.writeString(role);
        dest.writeString(roleName);
        dest.writeString(lastConnection);
        dest.writeString(accessToken);
        dest.writeTypedList(disclaimers);
        dest.writeValue(expirationTokenTime);
        dest.writeValue(lastPromotionTime);
        dest.writeValue(acceptCommercialMessage);
        // Se serializa como JSON para poder leerlo con JsonParser
        dest.writeString(twinpushProperties != null ? twinpushProperties.toString() : null);
        dest.writeParcelable(amazonCredentials, flags);
        dest.writeTypedList(actionButtons);
        dest.writeTypedList(navigationButtons);
    }

    /**
     * Refills an existing instance with the same read sequence as the Parcel constructor; any
     * change to the field order must be made in all three places.
     */
    public void readFromParcel(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        username = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        avatar = in.readString();
        dni = in.readString();
        nia = in.readString();
        telephone = in.readString();
        importCode = in.readString();
        role = in.readString();
        roleName = in.readString();
        lastConnection = in.readString();
        accessToken = in.readString();
        disclaimers = in.createTypedArrayList(LibConnectDisclaimerUserInfo.CREATOR);
        expirationTokenTime = (Long) in.readValue(Long.class.getClassLoader());
        lastPromotionTime = (Long) in.readValue(Long.class.getClassLoader());
        acceptCommercialMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        String twinpushJson = in.readString();
        twinpushProperties = twinpushJson != null ? JsonParser.parseString(twinpushJson).getAsJsonObject() : null;
        amazonCredentials = in.readParcelable(LibConnectAmazonCredentials.class.getClassLoader());
        actionButtons = in.createTypedArrayList(BaseItem.CREATOR);
        navigationButtons = in.createTypedArrayList(BaseItem.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Used by the platform and by typed-list reads to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<UserInfoResponse> CREATOR = new Creator<UserInfoResponse>() {
        @Override
        public UserInfoResponse createFromParcel(Parcel in) {
            return new UserInfoResponse(in);
        }

        @Override
        public UserInfoResponse[] newArray(int size) {
            return new UserInfoResponse[size];
        }
    };
    //endregion

}
