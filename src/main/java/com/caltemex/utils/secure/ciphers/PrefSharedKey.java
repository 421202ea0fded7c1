/*
 * Gives each stored preference a fixed string key, read through getValue, so callers pass enum
 * constants instead of raw key strings.
 */
package com.caltemex.utils.secure.ciphers;

public enum PrefSharedKey {
    TWINPUSH_APP_ID("twinPushAppId"),
    TWINPUSH_API_TOKEN("twinPushApiKey"),
    APP_LAUNCH_COUNT("appLaunchCount"),
    USER_RATED("dialogUserRated"),
    RATE_DIALOG_TIMES("dialogTimesShowed"),
    RATE_DIALOG_TIMESTAMP("dialogTimestampShowed"),
    ONBOARDING("onboardingShown"),
    TOKEN("token"),
    USER_ID("userId"),
    EMAIL("email"),
    PASS("pass"),
    FINGERPRINT_ENROLLED("fingerprintEnrolled"),
    NAME("name"),
    UPDATED_DATE("updatedDate"),
    WIDGETS_ACTIVE("activeWidgets"),
    WIDGETS_HIGHTLIGHTED("hightlightedWidgets"),
    WIDGETS_FOOTER("footerWidgets"),
    WIDGETS_DISABLED("disabledWidgets"),
    QR_DISCLAIMER_FLAG("QrDisclaimerFlag"),
    PROMO_DISCLAIMER_FLAG("PromoDisclaimerFlag"),
    COMMERCIAL_PUSH_DISCLAIMER_FLAG("CommercialPushDisclaimerFlag"),
    PERMISSIONS("permissions"),
    PENDING_NOTIFICATIONS("pendingNotifications"),
    PENDING_COMMERCIALS("pendingNotificationsCommercials"),
    PENDING_PROMOS("pendingNotificationsPromos"),
    SUPER_PROMOTION_ID("superpromotionId"),
    SUPER_PROMOTION_TIMESTAMP("superpromotionTimestamp"),
    LAST_PROMOTION_TIME("lastPromotionTime"),
    SPOTLIGHT("spotLight"),
    DARK_AUTO("dark_auto"),
    DARK_MANUAL("dark_man"),
    DARK_UNIV("darkmode_university"),
    LESSONS_VIEW("lessons_view"),
    SHORTCUT_TUI("shortcut_tui"),
    COMM_NOTIFICATIONS_BUBBLE("comm_notifications_bubble"),
    NOTIFICATIONS_BUBBLE("notifications_bubble"),
    EXPORT_EVENTS("export_events");
    /**
     * This string is the key actually written to storage, and it does not always echo the
     * constant's name: DARK_MANUAL maps to "dark_man" and WIDGETS_ACTIVE to "activeWidgets". Every
     * constant has a distinct string, so no two constants share a stored value. Changing a string
     * leaves values saved under the old one unreachable.
     */
    String value;

    PrefSharedKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
