/*
 * Builds the settings for an AppCrueAlert dialog from a fixed set of alert types and passes them
 * to its constructor. One shared instance holds every setting in its own fields. getCustomAlert
 * resets the colors, styles and button texts, then applies the icon, texts and buttons for the
 * chosen type. It returns an AlertProperties whose setters overwrite those same fields, and its
 * Builder reads them only when build runs. The calls must therefore run as getCustomAlert, then
 * setters, then create and build, with no other getCustomAlert on the instance in between.
 */
package com.caltemex.utils.alerts;

import android.content.Context;

import com.caltemex.R;
import com.caltemex.network.responses.AppInfoResponse;

import net.cyritro.libuniversiacore.AppCrueAlert;

public class AlertManager {

    /**
     * Dialog texts are passed to the AppCrueAlert constructor as they stand, null included, and
     * each alert type nulls the ones it does not use.
     */
    private String titleText = null, descText = null,
            okButtonText = null, cancelButtonText = null, customButtonText = null;
    /**
     * These are Android resource ids from R; iconResId is reset to null on every getCustomAlert
     * before the type picks an icon.
     */
    private Integer primaryColor, textColor, titleStyle, bodyStyle,
            buttonStyle, iconResId;
    private AppCrueAlert.AppCrueAlertListener listener;
    private static AlertManager instance;
    private Context context;

    public enum AlertType {
        LOGOUT, RATE, PERMISSION, INFO, ERROR, PLAYSTORE, WARNING, DOWN, ROOT, PROMOTION, DASHBOARD, LOGIN,
        LANGUAGES
    }

    public static AlertManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlertManager();
        }
        // The context is replaced on every call, so getCustomAlert reads its strings through
        // whichever context was passed last.
        instance.context = context;
        return instance;
    }

    /**
     * Keeps the listener in the shared field so that build can hand it on. The returned
     * AlertProperties writes into this same instance instead of holding its own copy.
     */
    public AlertProperties getCustomAlert(AlertType type, final AppCrueAlert.AppCrueAlertListener listener) {
        this.listener = listener;

        // defaults
        primaryColor = R.color.appCrueColorPrimary;
        textColor = R.color.appCrueTextColor;
        titleStyle = R.style.DisplayRegular;
        bodyStyle = R.style.BodyRegular;
        buttonStyle = R.style.botones;
        iconResId = null;

        // Every call restarts from the accept, cancel and not-now labels. titleText and descText
        // are not reset here, so each case below sets them itself; a case that skipped them would
        // keep the previous alert's text.
        okButtonText = context.getString(R.string.BTN_ACCEPT);
        cancelButtonText = context.getString(R.string.BTN_CANCEL);
        customButtonText = context.getString(R.string.BTN_NOT_NOW);;

        switch(type) {
            case LOGOUT:
                iconResId = R.drawable.ic_exit_dialog_icon;
                titleText = context.getString(R.string.SETTINGS_LOGOUT);
                descText = context.getString(R.string.SETTINGS_LOGOUT_ALERT);
                customButtonText = null;
                break;
            case LANGUAGES:
                iconResId = R.drawable.ic_info;
                titleText = null;
                descText = context.getString(R.string.SETTINGS_LANGUAGE_ALERT);
                customButtonText = null;
                break;
            case RATE:
                iconResId = R.drawable.ic_review;
                // The localized prefix is joined to the fixed text, so a prefix "Rate" gives "Rate
                // exampleuni?".
                titleText = context.getString(R.string.ALERT_RATE_TITLE_PREFIX) + " exampleuni?";
                descText = context.getString(R.string.ALERT_RATE_DESC);
                okButtonText = context.getString(R.string.ALERT_RATE_BTN_RATE);
                cancelButtonText = context.getString(R.string.BTN_CLOSE);
                customButtonText = context.getString(R.string.BTN_NOT_NOW);;
                break;
            case PERMISSION:
                iconResId = R.drawable.ic_lock;
                titleText = null;
                descText = context.getString(R.string.LABEL_REQUEST_READ_STORAGE);
                cancelButtonText = null;
                customButtonText = null;
                break;
            case INFO:
                iconResId = R.drawable.ic_info;
                titleText = null;
                descText = null;
                cancelButtonText = null;
                customButtonText = null;
                break;
            case ERROR:
                iconResId = R.drawable.ic_error;
                titleText = null;
                descText = null;
                cancelButtonText = null;
                customButtonText = null;
                break;
            // Ok and cancel are both nulled, which leaves only the custom button, labeled with the
            // update string.
            case PLAYSTORE:
                iconResId = R.drawable.ic_error;
                titleText = null;
                descText = null;
                cancelButtonText = null;
                customButtonText = context.getString(R.string.BTN_UPDATE);
                okButtonText = null;
                break;
            case WARNING:
                iconResId = R.drawable.ic_warning;
                titleText = null;
                descText = null;
                customButtonText = null;
                cancelButtonText = null;
                okButtonText = null;
                break;
            case DOWN:
                iconResId = R.drawable.ic_down;
                titleText = null;
                descText = null;
                cancelButtonText = null;
                customButtonText = null;
                okButtonText = null;
                break;
            case ROOT:
                iconResId = R.drawable.ic_rooted;
                titleText = context.getString(R.string.LABEL_TITLE_DEVICE_ROOTED);
                descText = context.getString(R.string.LABEL_TEXT_DEVICE_ROOTED);
                cancelButtonText = context.getString(R.string.BTN_CLOSE);
                okButtonText = null;
                customButtonText = null;
                break;
            case PROMOTION:
                iconResId = R.drawable.ic_promotion;
                customButtonText = null;
                cancelButtonText = null;
                titleText = null;
                descText = null;
                break;
            case DASHBOARD:
                iconResId = R.drawable.ic_info;
                titleText = context.getString(R.string.DASHBOARD_ALERT_TITLE);
                descText = context.getString(R.string.DASHBOARD_ALERT_DESCRIPTION);
                cancelButtonText = null;
                customButtonText = null;
                break;
            case LOGIN:
                iconResId = R.drawable.ic_info;
                titleText = null;
                descText = null;
                cancelButtonText = null;
                customButtonText = null;
                break;
            // Every AlertType constant has its own case above, so a non-null type never reaches
            // this branch.
            default:
                break;
        }
        return new AlertProperties();
    }

    /**
     * Upper-cases the alert type text from the app info response and compares it with each enum
     * name. For example, "logout" or "Logout" both match LOGOUT and return true, while "log out"
     * matches nothing and returns false.
     */
    public static boolean isValidType(AppInfoResponse appInfo) {
        for (AlertType aType : AlertType.values()) {
            if (aType.name().equals(appInfo.getAlert().alertTypeDesc.toUpperCase())) return true;
        }
        return false;
    }

    /**
     * Holds no fields of its own: each setter writes straight into the enclosing AlertManager's
     * fields and returns this, so the calls chain after getCustomAlert.
     */
    public class AlertProperties {

        public AlertProperties setTitleText(String title) {
            titleText = title;
            return this;
        }

        public AlertProperties setDescText(String desc) {
            descText = desc;
            return this;
        }

        public AlertProperties setButtonOkText(String okText) {
            okButtonText = okText;
            return this;
        }

        public AlertProperties setButtonCancelText(String cancelText) {
            cancelButtonText = cancelText;
            return this;
        }

        public AlertProperties setButtonCustomText(String customText) {
            customButtonText = customText;
            return this;
        }

        public Builder create() {
            return new Builder();
        }
    }

    /**
     * Reads every setting from the enclosing AlertManager only when build is called, so a setter
     * used after create but before build still takes effect.
     */
    public class Builder {
        public AppCrueAlert build() {
            // Passes the colors and the three styles first, then the icon, then the title,
            // description, ok, cancel and custom texts, and finally the listener.
            return new AppCrueAlert(primaryColor, textColor, titleStyle, bodyStyle, buttonStyle,
                    iconResId, titleText, descText, okButtonText,
                    cancelButtonText, customButtonText, listener);
        }
    }
}
