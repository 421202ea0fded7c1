package com.caltemex.utils.secure.ciphers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caltemex.utils.logs.AppLog;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.cyritro.libuniversiacore.StringUtils;

/**
 * Manages Shared Preferences and uses different ciphers to encrypt sensitive data.
 * You should init this class before using it.
 * You can also store not encrypted data, this filter will be controlled by the developer at the time of getting and setting the preferences values.
 * <p>
 * Important:
 * a value written ciphered through {@link #readOrWritePreference(CryptographyHelper.PrefsType, String, Class, Object, boolean...)}
 * must also be read ciphered, and a value written unciphered must be read unciphered.
 */
public class AppCrueCryptedPrefs {

    public static final String TAG = "AppCrueCryptedPrefs";

    private CryptographyHelper cryptoHelper;

    private static AppCrueCryptedPrefs instance;

    /**
     * Set up the Cipher to encrypt data or prepare preference encryption support
     *
     * @param context from where preferences are being initialized
     */
    public void init(Context context) {
        // This writes into the shared instance, so call getInstance().init(context) before using
        // any other method. Every other method dereferences cryptoHelper.
        instance.cryptoHelper = new CryptographyHelper(context);
    }

    /**
     * Public consultation of the current instance
     *
     * @return {@link AppCrueCryptedPrefs}
     */
    public static AppCrueCryptedPrefs getInstance() {
        // The instance is created lazily on first access. cryptoHelper stays null until init runs.
        if (instance == null)
            instance = new AppCrueCryptedPrefs();
        return instance;
    }

    /**
     * Check if user credentials are stored
     *
     * @return true if saved and false otherwise
     */
    public boolean isCredentialsSaved() {
        return cryptoHelper.getSuitablePrefs(CryptographyHelper.PrefsType.USER).getBoolean("is_creds_saved", false);
    }

    /**
     * Sets the flag to know if user credentials are stored
     * @param isStored flag to set
     */
    public void setCredentialsSaveEnabled(boolean isStored) {
        SharedPreferences.Editor prefsEditor = cryptoHelper.getSuitablePrefs(CryptographyHelper.PrefsType.USER).edit();
        prefsEditor.putBoolean("is_creds_saved", isStored);
        prefsEditor.apply();
    }

    /**
     * Disables the stored credentials flag and removes the stored password
     */
    public void clearSavedCredentials() {
        setCredentialsSaveEnabled(false);
        // The password is stored ciphered through cryptoHelper.setData, so it is removed both from
        // the plain preferences and through the cipher helper. That covers whichever of the two
        // stores holds it.
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PASS.getValue());
        cryptoHelper.remove(CryptographyHelper.PrefsType.USER, PrefSharedKey.PASS.getValue());
    }

    /**
     * it will save the last password entered in the login text field
     *
     * @param password user password
     */
    public void savePassword(String password) {
        if (!StringUtils.isEmptyOrNull(password)) {
            // Empty or null passwords are skipped, so an earlier stored password is kept rather
            // than cleared.
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PASS.getValue(), String.class, password, true);
        }
    }

    /**
     * Deletes the password stored for login
     */
    public void clearPassword() {
        // Both stores are cleared, the same way as in clearSavedCredentials, but the credentials
        // flag is left untouched here.
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PASS.getValue());
        cryptoHelper.remove(CryptographyHelper.PrefsType.USER, PrefSharedKey.PASS.getValue());
    }

    /**
     * it will return the last password written in the login text field
     * could be empty
     */
    public String getLastStoredPassword() {
        // This must be read ciphered, because savePassword writes it ciphered.
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PASS.getValue(), String.class, null, true);
    }

    /**
     * it will save last username entered in the text field
     *
     * @param username user username
     */
    public void setLastUsername(String username) {
        if (!StringUtils.isEmptyOrNull(username)) {
            // The username is stored unciphered and must also be read unciphered.
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.EMAIL.getValue(), String.class, username);
        }
    }

    /**
     * it will return the last username written on the text field
     * could be empty
     */
    public String getLastUsername() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.EMAIL.getValue(), String.class, null);
    }

    /**
     * Store backend token ciphered
     *
     * @param token user session token
     */
    public void saveBackendToken(String token) {
        if (!StringUtils.isEmptyOrNull(token)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.TOKEN.getValue(), String.class, token, true);
        }
    }

    /**
     * Get last token saved
     * @return the token fetched from preferences
     */
    public String getLastStoredToken() {
        // Read ciphered to match saveBackendToken.
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.TOKEN.getValue(), String.class, null, true);
    }

    /**
     * Deletes the session token stored
     */
    public void clearSavedToken() {
        // Clearing the token also turns off the saved-credentials flag. The password itself is not
        // removed.
        setCredentialsSaveEnabled(false);
        cryptoHelper.remove(CryptographyHelper.PrefsType.USER, PrefSharedKey.TOKEN.getValue());
    }

    /**
     * Show a onBoarding for users who've never launched the app
     *
     * @return true if it was shown or false if it has never been shown
     */
    public boolean onBoardingShown() {
        // Only the presence of the key counts, so the stored Boolean value is never inspected.
        if (cryptoHelper.getSuitablePrefs(CryptographyHelper.PrefsType.APP).contains(PrefSharedKey.ONBOARDING.getValue())) {
            return true;
        }
        return false;
    }

    /**
     * Stamp a onboarding shown flag to prevent several instances of it
     *
     */
    public void saveOnboardingShown() {
        // Written with the value true. onBoardingShown only checks that the key exists.
        readOrWritePreference(CryptographyHelper.PrefsType.APP, PrefSharedKey.ONBOARDING.getValue(), Boolean.class, true);
    }

    /**
     * True if some fingerprint is added in the mobile device, either it's stored or not in the app.
     *
     * @return flag that marks wether there is some fingerprint enrolled within the device or not.
     */
    public boolean getFingerprintEnrolled() {
        // Read unciphered, so a missing key already yields false. The null check only covers a
        // stored value of another type.
        Boolean fingerprintEnrolled = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.FINGERPRINT_ENROLLED.getValue(), Boolean.class, null);
        if (fingerprintEnrolled == null) {
            return false;
        }
        return fingerprintEnrolled;
    }

    /**
     * Store the enrolled state regarding fingerprint managing.
     *
     * @param fingerprintEnrolled flag that marks wether there is some fingerprint enrolled within the device or not.
     */
    public void saveFingerprintEnrolled(boolean fingerprintEnrolled) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.FINGERPRINT_ENROLLED.getValue(), Boolean.class, fingerprintEnrolled);
    }

    /**
     * Retrieves the stored user id
     *
     * @return the stored user id argument
     */
    public String getUserId() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.USER_ID.getValue(), String.class, null);
    }

    /**
     * Stores the user id
     *
     * @param userId user id
     */
    public void setUserId(String userId) {
        if (!StringUtils.isEmptyOrNull(userId)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.USER_ID.getValue(), String.class, userId);
        }
    }

    /**
     * If there's a current name saved for the current logged user
     *
     * @return true if the name exists or false otherwise
     */
    public boolean nameExists() {
        // Checks presence only, so any stored value counts, even an empty one.
        return cryptoHelper.getSuitablePrefs(CryptographyHelper.PrefsType.USER).contains(PrefSharedKey.NAME.getValue());
    }

    /**
     * Get current user display name, stored using {@link #saveName(String)}
     *
     * @return user name
     */
    public String getName() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.NAME.getValue(), String.class, null);
    }

    /**
     * Stores the user display name
     *
     * @param name user name from login response
     */
    public void saveName(String name) {
        if (!StringUtils.isEmptyOrNull(name)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.NAME.getValue(), String.class, name);
        }
    }

    /**
     * Remove last stored name
     */
    public void removeName() {
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.NAME.getValue());
    }

    /**
     * gets date and time when widget tuis or tis are last updated.
     *
     * @return date and time when widget tuis or tis are last updated
     */
    public String getUpdatedDate() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.UPDATED_DATE.getValue(), String.class, null);
    }

    /**
     * saves date and time when widget tuis or tis are last updated.
     *
     * @param lastLaunching date and time to save
     */
    public void saveUpdatedDate(String lastLaunching) {
        if (!StringUtils.isEmptyOrNull(lastLaunching)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.UPDATED_DATE.getValue(), String.class, lastLaunching);
        }
    }

    /**
     * gets string with active widgets like "EX,BB,PP"
     *
     * @return active widgets keys
     */
    public String getActiveWidgets() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_ACTIVE.getValue(), String.class, null);
    }

    /**
     * saves string with active widgets like "EX,BB,PP"
     *
     * @param activeWidgetsKeys list with active widgets
     */
    public void saveActiveWidgets(String activeWidgetsKeys) {
        if (!StringUtils.isEmptyOrNull(activeWidgetsKeys)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_ACTIVE.getValue(), String.class, activeWidgetsKeys);
        }
    }

    /**
     * removes string with active widgets like "EX,BB,PP"
     */
    public void removeActiveWidgets() {
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_ACTIVE.getValue());
    }

    /**
     * gets string with hightlighted widgets like "PP"
     *
     * @return hightlighted widgets keys
     */
    public String getHightlightedWidgets() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_HIGHTLIGHTED.getValue(), String.class, null);
    }

    /**
     * saves string with hightlighted widgets like "PP"
     *
     * @param hightlightedWidgetsKeys list with hightlighted widgets
     */
    public void saveHightlightedWidgets(String hightlightedWidgetsKeys) {
        if (!StringUtils.isEmptyOrNull(hightlightedWidgetsKeys)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_HIGHTLIGHTED.getValue(), String.class, hightlightedWidgetsKeys);
        }
    }

    /**
     * removes string with hightlighted widgets like "PP"
     */
    public void removeHightlightedWidgets() {
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_HIGHTLIGHTED.getValue());
    }

    /**
     * gets string with footer widgets like "FV,LC"
     *
     * @return footer widgets keys
     */
    public String getFooterWidgets() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_FOOTER.getValue(), String.class, null);
    }


    /**
     * saves string with footer widgets like "FV,LC"
     *
     * @param footerWidgetsKeys list with footer widgets
     */
    public void saveFooterWidgets(String footerWidgetsKeys) {
        if (!StringUtils.isEmptyOrNull(footerWidgetsKeys)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_FOOTER.getValue(), String.class, footerWidgetsKeys);
        }
    }

    /**
     * removes string with footer widgets like "FV,LC"
     */
    public void removeFooterWidgets() {
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_FOOTER.getValue());
    }

    /**
     * gets string with disabled widgets like "FK"
     *
     * @return disabled widgets keys
     */
    public String getDeactivatedWidgets() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_DISABLED.getValue(), String.class, null);
    }

    /**
     * saves string with disabled widgets like "FK"
     *
     * @param disabledWidgetsKeys list with disabled widgets
     */
    public void saveDeactivatedWidgets(String disabledWidgetsKeys) {
        if (!StringUtils.isEmptyOrNull(disabledWidgetsKeys)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_DISABLED.getValue(), String.class, disabledWidgetsKeys);
        }
    }

    /**
     * removes string with disabled widgets like "FK"
     */
    public void removeDeactivatedWidgets() {
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.WIDGETS_DISABLED.getValue());
    }

    /**
     * Do user already accept QR disclaimer?
     *
     * @return if qr disclaimer is already accepted
     */
    public boolean getQrDisclaimer() {
        Boolean flag = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.QR_DISCLAIMER_FLAG.getValue(), Boolean.class, null);
        if (flag == null) {
            return false;
        }
        return flag;
    }

    /**
     * Set disclaimer flag on user preferences
     *
     * @param value whether the QR disclaimer is accepted or not
     */
    public void setQrDisclaimer(boolean value) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.QR_DISCLAIMER_FLAG.getValue(), Boolean.class, value);
    }

    /**
     * Remove preference of when QR disclaimer is accepted by user
     */
    public void removeQrDisclaimer() {
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.QR_DISCLAIMER_FLAG.getValue());
    }

    /**
     * do user already accept ventajas disclaimer?
     *
     * @return promo disclaimer
     */
    public boolean getVentajasDisclaimer() {
        Boolean flag = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PROMO_DISCLAIMER_FLAG.getValue(), Boolean.class, null);
        if (flag == null) {
            return false;
        }
        return flag;
    }

    /**
     * Save ventajas disclaimer approbation
     * Store the flag to mark whether user accepted the ventajas legal disclaimer.
     *
     * @param value whether ventajas disclaimer is accepted or not, true if omitted
     */
    public void setVentajasDisclaimer(Boolean... value) {
        // Calling with no argument, or with a null array, records acceptance.
        boolean acceptDisclaimer = true;
        if (value != null && value.length > 0) {
            acceptDisclaimer = value[0];
        }
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PROMO_DISCLAIMER_FLAG.getValue(), Boolean.class, acceptDisclaimer);
    }

    /**
     * Remove preference of when promo disclaimer is accepted by user
     */
    public void removeVentajasDisclaimer() {
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PROMO_DISCLAIMER_FLAG.getValue());
    }


    /**
     * Do user already accept commercial push disclaimer?
     *
     * @return if commercial push disclaimer is already accepted
     */
    public boolean getCommercialPushDisclaimer() {
        Boolean flag = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.COMMERCIAL_PUSH_DISCLAIMER_FLAG.getValue(), Boolean.class, null);
        if (flag == null) {
            return false;
        }
        return flag;
    }

    /**
     * Set commercial push disclaimer flag on user preferences
     */
    public void setCommercialPushDisclaimer() {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.COMMERCIAL_PUSH_DISCLAIMER_FLAG.getValue(), Boolean.class, true);
    }

    /**
     * Remove preference of when commercial push disclaimer is accepted by user
     */
    public void removeCommercialPushDisclaimer() {
        removePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.COMMERCIAL_PUSH_DISCLAIMER_FLAG.getValue());
    }

    /**
     * Mechanism which identifies when a push already appeared within the notifications center and it's waiting to be read
     * by the user
     *
     * @param pushId type of push to be marked as new
     * @return true if the push is marked as pending or false otherwise
     */
    public boolean getPendingNotifications(PrefSharedKey pushId) {
        // Push flags and bubble flags share the USER store and are keyed only by the enum value.
        // The same PrefSharedKey therefore reads and writes the same flag through either pair of
        // methods.
        Boolean flag = readOrWritePreference(CryptographyHelper.PrefsType.USER, pushId.getValue(), Boolean.class, null);
        if (flag == null) {
            return false;
        }
        return flag;
    }

    /**
     * Mark push as pending
     *
     * @param pushId the enumerated object to make distinciton between pushes
     */
    public void setPendingNotifications(PrefSharedKey pushId) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, pushId.getValue(), Boolean.class, true);
    }

    /**
     * Removes the pending mark of the push.
     *
     * @param pushId the enumerated object to make distinciton between pushes
     */
    public void removePendingNotifications(PrefSharedKey pushId) {
        removePreference(CryptographyHelper.PrefsType.USER, pushId.getValue());
    }

    /**
     * Whether the bubble of the given key was already shown
     *
     * @param pushId key of the bubble
     * @return true if the bubble was shown or false otherwise
     */
    public boolean getBubbleShown(PrefSharedKey pushId) {
        Boolean flag = readOrWritePreference(CryptographyHelper.PrefsType.USER, pushId.getValue(), Boolean.class, null);
        if (flag == null) {
            return false;
        }
        return flag;
    }

    /**
     * Marks the bubble of the given key as shown
     *
     * @param pushId key of the bubble
     */
    public void setBubbleShown(PrefSharedKey pushId) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, pushId.getValue(), Boolean.class, true);
    }

    /**
     * Removes the shown mark of the bubble of the given key.
     *
     * @param pushId key of the bubble
     */
    public void removeBubbleShown(PrefSharedKey pushId) {
        removePreference(CryptographyHelper.PrefsType.USER, pushId.getValue());
    }

    /**
     * Stores the day on which events were exported
     */
    public void setEventsExportedDay(int dayToSave) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.EXPORT_EVENTS.getValue(), Integer.class, dayToSave);
    }

    /**
     * Retrieves the day on which events were exported, 0 if none
     */
    public Integer getEventsExportedDay() {
        // A stored value that is not an Integer produces null here, which becomes 0.
        Integer day = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.EXPORT_EVENTS.getValue(), Integer.class, null);
        if (day == null) {
            return 0;
        }
        return day;
    }

    /**
     * Stored unciphered under the caller's key in the USER store. Passing a null value performs a
     * read and stores nothing.
     */
    public void setCustomPreference(String keyName, String value) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, keyName, String.class, value);
    }

    public String getCustomPreference(String keyName) {
        // Returns "" for a key that was never set, because the read is unciphered.
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, keyName, String.class, null);
    }

    /**
     * Clears all preferences of the given type
     *
     */
    public void clearPreferences(CryptographyHelper.PrefsType prefsType) {
        // Removes every plain entry in the preferences file of that type, not only the keys named
        // in this class.
        cryptoHelper.getSuitablePrefs(prefsType)
                .edit()
                .clear()
                .apply();
    }

    /**
     * This method sets the flag to true when the user rates the app
     */
    public void setUserRated() {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.USER_RATED.getValue(), Boolean.class, true);
    }

    /**
     * This method indicates if the user has rated the app
     *
     * @return true if does rated the app
     */
    public boolean getUserRated() {
        Boolean flag = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.USER_RATED.getValue(), Boolean.class, null);
        if (flag == null) {
            return false;
        }
        return flag;
    }

    /**
     * Stores the current time as the moment the rate dialog was shown
     */
    private void saveRateDialogTimestamp() {
        // Stored as epoch milliseconds from System.currentTimeMillis.
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.RATE_DIALOG_TIMESTAMP.getValue(), Long.class, System.currentTimeMillis());
    }

    /**
     * Retrieves the timestamp of the last time the rate dialog was shown, 0 if never
     */
    public long getTsDialogShown() {
        // A timestamp of 0 means the dialog was never shown, or the stored value has the wrong
        // type.
        Long startTime = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.RATE_DIALOG_TIMESTAMP.getValue(), Long.class, null);
        if (startTime == null) {
            return 0l;
        }
        return startTime;
    }

    /**
     * Stores the id of the twinpush app
     *
     * @param appId id of the twinpush app
     */
    public void setTwinPushAppId(String appId) {
        if (!StringUtils.isEmptyOrNull(appId)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.TWINPUSH_APP_ID.getValue(), String.class, appId);
        }
    }

    /**
     * Retrieves app id for twinpush management
     *
     * @return app id
     */
    public String getTwinPushAppId() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.TWINPUSH_APP_ID.getValue(), String.class, null);
    }

    /**
     * Stores ciphered the api token for twinpush management
     *
     * @param apiToken twinpush api token
     */
    public void setTwinPushApiToken(String apiToken) {
        if (!StringUtils.isEmptyOrNull(apiToken)) {
            // Stored ciphered, so it must be read with the cipher flag, as getTwinPushApiToken
            // does.
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.TWINPUSH_API_TOKEN.getValue(), String.class, apiToken, true);
        }
    }

    /**
     * Retrieves the ciphered api token for twinpush management
     *
     * @return the token for interaction with twinpush api
     */
    public String getTwinPushApiToken() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.TWINPUSH_API_TOKEN.getValue(), String.class, null, true);
    }

    /**
     * Increments the amount of times the app has been launched
     */
    public void setLaunchAppCount() {
        // The counter is incremented from the stored value, so the first call writes 1. The read
        // and the write are separate steps with no lock between them.
        int count = getLaunchAppCount();
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.APP_LAUNCH_COUNT.getValue(), Integer.class, ++count);
    }

    /**
     * Retrieves launch counter
     *
     * @return amount of launches
     */
    public int getLaunchAppCount() {
        Integer launchCount = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.APP_LAUNCH_COUNT.getValue(), Integer.class, null);
        if (launchCount == null) {
            return 0;
        }
        return launchCount;
    }

    /**
     * Increments the amount of times the dialog has been shown to the user
     */
    public void setDialogShownCount() {
        //store dialog last use timestamp
        saveRateDialogTimestamp();
        //how many times?
        int count = getDialogShownCount();
        // Increments from the stored count, so the first call stores 1.
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.RATE_DIALOG_TIMES.getValue(), Integer.class, ++count);
    }

    /**
     * Retrieves the amount of times the dialog has shown to the user
     *
     * @return dialog usage count
     */
    public int getDialogShownCount() {
        Integer useCount = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.RATE_DIALOG_TIMES.getValue(), Integer.class, null);
        if (useCount == null) {
            return 0;
        }
        return useCount;
    }

    /**
     * Saves the permission dialog state
     */
    public void savePermissionDialogShown(Permissions key) {
        // All permission flags live in one JSON string under a single key. It is read, changed and
        // written back as a whole.
        Map<Permissions, Boolean> permissionsFlag = deserializeMap(readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PERMISSIONS.getValue(), String.class, null));
        if (permissionsFlag == null) {
            // A missing or unreadable JSON value starts a fresh map, so any earlier entries that
            // could not be parsed are replaced.
            permissionsFlag = new HashMap<>();
        }
        permissionsFlag.put(key, Boolean.TRUE);
        // If serialization fails, serializeMap returns null. In that case readOrWritePreference
        // treats the call as a read and nothing is stored.
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PERMISSIONS.getValue(), String.class, serializeMap(permissionsFlag));
    }

    /**
     * Reads the permission dialog state
     *
     * @param key enum identificator
     * @return true if it was shown and saved or false if it has never appeared
     */
    public boolean isDialogShown(Permissions key) {
        Map<Permissions, Boolean> permissionsFlag = deserializeMap(readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.PERMISSIONS.getValue(), String.class, null));
        if (permissionsFlag != null) {
            Boolean shown = permissionsFlag.get(key);
            // A key that is absent, or mapped to a null value, counts as not shown.
            return shown != null && shown;
        }
        return false;
    }

    /**
     * Retrieves superpromotion identifier
     */
    public int getSuperPromoId() {
        Integer superPromoId = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.SUPER_PROMOTION_ID.getValue(), Integer.class, null);
        if (superPromoId == null) {
            return 0;
        }
        return superPromoId;
    }

    /**
     * Sets superpromotion identifier
     */
    public void setSuperPromoId(int superPromoId) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.SUPER_PROMOTION_ID.getValue(), Integer.class, superPromoId);
    }

    /**
     * Retrieves last superpromotion timestamp
     */
    public long getSuperPromoTimestamp() {
        Long timestamp = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.SUPER_PROMOTION_TIMESTAMP.getValue(), Long.class, null);
        if (timestamp == null) {
            return 0L;
        }
        return timestamp;
    }

    /**
     * Sets the last superpromotion timestamp to the current time
     */
    public void setSuperPromoTimestamp() {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.SUPER_PROMOTION_TIMESTAMP.getValue(), Long.class, System.currentTimeMillis());
    }

    /**
     * Retrieves last promotion timestamp
     *
     * @return the last appearance of ventajas notices timestamp
     *
     */
    public long getLastPromoTimestamp() {
        Long timestamp = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.LAST_PROMOTION_TIME.getValue(), Long.class, null);
        if (timestamp == null) {
            return 0L;
        }
        return timestamp;
    }

    /**
     * Save last promotion timestamp as the current time
     *
     */
    public void setLastPromoTimestamp() {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.LAST_PROMOTION_TIME.getValue(), Long.class, System.currentTimeMillis());
    }

    /**
     * Removes super promotion cached info (if any)
     */
    public void removeSuperPromo() {
        // Each key is removed with its own edit and apply.
        List<PrefSharedKey> keys = Arrays.asList(PrefSharedKey.SUPER_PROMOTION_TIMESTAMP, PrefSharedKey.SUPER_PROMOTION_ID);
        for (PrefSharedKey item : keys) {
            cryptoHelper.getSuitablePrefs(CryptographyHelper.PrefsType.USER)
                    .edit()
                    .remove(item.getValue())
                    .apply();
        }
    }

    /**
     * Whether the spotlight section was seen by the user
     */
    public boolean getSpotlight() {
        Boolean seen = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.SPOTLIGHT.getValue(), Boolean.class, null);
        if (seen == null) {
            return false;
        }
        return seen;
    }

    /**
     * Sets whether the spotlight section was seen by the user
     */
    public void setSpotlight(Boolean seen) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.SPOTLIGHT.getValue(), Boolean.class, seen);
    }

    public void setAutoDarkMode(boolean autoDark) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.DARK_AUTO.getValue(), Boolean.class, autoDark);
    }

    public boolean getAutoDarkMode() {
        Boolean dark = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.DARK_AUTO.getValue(), Boolean.class, null);
        if (dark == null) {
            return false;
        }
        return dark;
    }

    public void setManualDarkMode(boolean manualDark) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.DARK_MANUAL.getValue(), Boolean.class, manualDark);
    }

    public boolean getManualDarkMode() {
        Boolean dark = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.DARK_MANUAL.getValue(), Boolean.class, null);
        if (dark == null) {
            return false;
        }
        return dark;
    }

    public void setLaunchShortcutTui(boolean launchForShortcut) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.SHORTCUT_TUI.getValue(), Boolean.class, launchForShortcut);
    }

    public boolean getLaunchShortcutTui() {
        Boolean launchFromShortcut = readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.SHORTCUT_TUI.getValue(), Boolean.class, null);
        if (launchFromShortcut == null) {
            return false;
        }
        return launchFromShortcut;
    }

    public void setAcademicViewMode(String viewMode) {
        if (!StringUtils.isEmptyOrNull(viewMode)) {
            readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.LESSONS_VIEW.getValue(), String.class, viewMode);
        }
    }

    public String getAcademicViewMode() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.LESSONS_VIEW.getValue(), String.class, null);
    }

    public void setDarkModeUniversity(Boolean darkModeEnabled) {
        readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.DARK_UNIV.getValue(), Boolean.class, darkModeEnabled);
    }

    /**
     * Read unciphered, so a key that was never set comes back as false.
     */
    public boolean getDarkModeUniversity() {
        return readOrWritePreference(CryptographyHelper.PrefsType.USER, PrefSharedKey.DARK_UNIV.getValue(), Boolean.class, null);
    }

    /**
     * Create a String from the Map using Jackson library
     *
     * @param theMap: A Map with some elements or null to be serialized
     * @return A string representing the map serialized or null
     */
    private String serializeMap(Map<Permissions, Boolean> theMap) {
        // Enum keys are written as their names, for example {"X" : true}, using the pretty
        // printer.
        ObjectMapper mapper = new ObjectMapper();
        String jsonInString = null;
        try {
            jsonInString = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(theMap);
        } catch (JsonProcessingException e) {
            AppLog.e(TAG, "serializedMap: " + e.getMessage());
        }
        return jsonInString;
    }

    /**
     * Create a Map from a String using Jackson library
     *
     * @param json: A serialized map or null
     * @return the deserialized map, or null if json is null or can't be read
     */
    private Map<Permissions, Boolean> deserializeMap(String json) {
        TypeReference<HashMap<Permissions, Boolean>> mapType = new TypeReference<HashMap<Permissions, Boolean>>() {
        };
        ObjectMapper mapper = new ObjectMapper();
        Map<Permissions, Boolean> deserializedMap = null;
        try {
            // A null input returns null without calling Jackson.
            if (json != null) {
                deserializedMap = mapper.readValue(json, mapType);
            }
        } catch (IOException e) {
            // Malformed JSON is logged and yields null, which callers treat as "no flags stored".
            AppLog.e(TAG, "deserializeMap: " + e.getMessage());
        }
        return deserializedMap;
    }

    /**
     * This method will write a preference if the value param is not null,
     * otherwise will read the preference if it exist
     *
     * @param prefsType      preference type "user" or "app"
     * @param key            Preference key
     * @param valueType      String, Boolean, Long (long) etc
     * @param value          any value like String, Boolean, Long (long) etc wrapped inside an Object instance,
     *                       or null if you want to get the preference value
     * @param withCiphthered whether the value is stored ciphered.
     *                       Its important to be consistent with the value stored into preferences
     *                       as encrypted or not
     * @return T               Though the return type provided by this method is an Object,
     * if stored value doesn't match stored value types will throw a
     * ClassCastException.
     */
    private <T> T readOrWritePreference(CryptographyHelper.PrefsType prefsType, String key, Class<T> valueType, Object value, boolean... withCiphthered) {
        // Holds the value read back. It stays null when nothing is written or when the read fails
        // with a ClassCastException, and it is what gets returned.
        Object builder = null;//helper value to carry out conversions
        // The cipher flag is a varargs parameter so that callers can leave it out. It is false
        // when no flag is passed, and any flags after the first are ignored.
        boolean withCipher = withCiphthered.length > 0 && withCiphthered[0];  // I want to cipher data but by default false
        if (value != null) {
            // The cipher branch ignores valueType entirely, so any Object is written as its string
            // text.
            if (withCipher) { //set cipthered information
                // Ciphered writes store the String.valueOf text of the value whatever valueType
                // says. For example, Integer 5 is stored as the bytes of "5" and parsed back with
                // Integer.parseInt when read ciphered.
                cryptoHelper.setData(prefsType, key, String.valueOf(value).getBytes());
            } else { //set not sensitive information
                SharedPreferences.Editor prefsEditor = cryptoHelper.getSuitablePrefs(prefsType).edit();
                // Only Float, Integer, String, Boolean and Long are written. For any other
                // valueType nothing is put, although apply is still called.
                if (valueType == Float.class) {
                    prefsEditor.putFloat(key, (Float) value);
                } else if (valueType == Integer.class) {
                    prefsEditor.putInt(key, (Integer) value);
                } else if (valueType == String.class) {
                    prefsEditor.putString(key, (String) value);
                } else if (valueType == Boolean.class) {
                    prefsEditor.putBoolean(key, (Boolean) value);
                } else if (valueType == Long.class) {
                    prefsEditor.putLong(key, (Long) value);
                }
                prefsEditor.apply();
            }
        } else {
            // Unciphered reads pass type defaults (0, 0L, false, ""), so they return those values
            // rather than null for a missing key. A null result only comes from a type mismatch or
            // an unhandled valueType.
            try { //no value has been provided we must get the value if exist, otherwise return default value
                if (valueType == Float.class) {  //it's a Float
                    // A ciphered Float that is missing reads as "0" from readPreferenceString, so
                    // it parses to 0.0f.
                    builder = withCipher  //get cyphered information
                            ? Float.parseFloat(readPreferenceString(prefsType, key, valueType))
                            : cryptoHelper.getSuitablePrefs(prefsType).getFloat(key, 0);//pass default value if doesn't exist
                } else if (valueType == Long.class) { //it's a long
                    builder = withCipher //get cyphered information
                            ? Long.parseLong(readPreferenceString(prefsType, key, valueType))
                            : cryptoHelper.getSuitablePrefs(prefsType).getLong(key, 0l);//pass default value if doesn't exist
                } else if (valueType == Integer.class) { //it's an int
                    builder = withCipher  //get cyphered information
                            ? Integer.parseInt(readPreferenceString(prefsType, key, valueType))
                            : cryptoHelper.getSuitablePrefs(prefsType).getInt(key, 0);//pass default value if doesn't exist
                } else if (valueType == Boolean.class) { //its a boolean
                    // A missing ciphered Boolean reads as "0", and Boolean.parseBoolean("0") is
                    // false.
                    builder = withCipher  //get cyphered information
                            ? Boolean.parseBoolean(readPreferenceString(prefsType, key, valueType))
                            : cryptoHelper.getSuitablePrefs(prefsType).getBoolean(key, false);//pass default value if doesn't exist
                } else if (valueType == String.class) { //it's a string so no parsing needed
                    // The unciphered default is "" rather than null, so String getters return ""
                    // for a key that was never set.
                    builder = withCipher  //get cyphered information
                            ? readPreferenceString(prefsType, key, valueType)
                            : cryptoHelper.getSuitablePrefs(prefsType).getString(key, ""); //pass default value if doesn't exist
                }
            } catch (ClassCastException e) { //the stored value doesn't match the requested type or cipher mode
                // A value stored under a different type or cipher mode ends up here, and the
                // method returns null instead of throwing.
                AppLog.e(TAG, "setGetPreference: " + e.getMessage() + " maybe has been ciphered and you try to get unciphered or vice-versa? check the setter method flag (cipher)");
            }
        }
        // This is an unchecked cast. Callers must pass a valueType that matches T, or they get a
        // ClassCastException at the call site.
        return (T) builder;
    }

    /**
     * Reads a ciphered string but pre-formatted with the objects class "to string method" notation
     *
     * @return the stored string, or "" for String and "0" for other types when nothing is stored
     */
    private String readPreferenceString(CryptographyHelper.PrefsType prefsType, String key, Class<? extends Object> className) {
        // Reading depends on the cipher helper's own storage, not on the plain SharedPreferences
        // entry for the same key.
        byte[] value = cryptoHelper.getData(prefsType, key);
        // An empty byte array is treated the same as no stored value.
        String valueString = value != null && value.length > 0
                ? new String(value)
                : "";
        // Both a null string and an empty string fall through to the type-dependent default.
        if (StringUtils.isEmptyOrNull(valueString)) {
            if (className == String.class) { //request a value as string but no value has been returned we should return a blank String
                return "";
            } else {
                // "0" parses as zero for Integer, Long and Float, and as false for Boolean.
                return "0";//request an int or boolean? I will return a 0 value
            }
        }
        return valueString;
    }

    /**
     * Deletes any value saved in preferences
     *
     * @param key preference key
     */
    private void removePreference(CryptographyHelper.PrefsType prefsType, String key) {
        SharedPreferences.Editor editor = cryptoHelper.getSuitablePrefs(prefsType).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Method to provide encrypted strings encapsulated via this class
     *
     * @param input the message to cipher
     * @return the ciphertext
     */
    public String encrypt(String input) {
        // Any exception, including runtime ones, is logged and turned into a null return.
        try {
            return cryptoHelper.getAESCryptor().encrypt(input);
        } catch (Exception e) {
            AppLog.e(TAG, "encrypt: " + e.getMessage());
            return null;
        }
    }

    /**
     * Methos to decipher cyphered strings
     *
     * @param input the ciphertext to decrypt
     * @return decrypted string
     */
    public String decrypt(String input) throws ContentOutdatedFormatException {
        // Only the listed JCE exceptions are caught and turned into null.
        // ContentOutdatedFormatException propagates to the caller.
        try {
            return cryptoHelper.getAESCryptor()
                    .decrypt(input);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            AppLog.e(TAG, "decrypt: " + e.getMessage());
            return null;
        }
    }

    /**
     * Has the value key?
     *
     * @return true if the dark mode university flag is stored
     */
    public boolean existDarkModeUniversityFlag() {
        // Unlike getDarkModeUniversity, this tells an unset flag apart from one stored as false.
        return cryptoHelper.getSuitablePrefs(CryptographyHelper.PrefsType.USER).contains(PrefSharedKey.DARK_UNIV.getValue());
    }
}
