/*
 * Process-wide singleton that sets up the Seldatro commons library for the current user. It holds
 * theme colors and a locale, registers a login provider (identity, token, server URL) and a
 * resources provider with CommonsBase, and switches Commons features on or off. The resources
 * provider reads colorPrimary, colorPrimaryDark and locale from this instance each time the
 * library asks. So setSeldatroData, or the individual setters, should run before the library needs
 * those values, and later changes are seen at once. checkEnrollment uses the configuration and the
 * cached user to decide whether to give a listener a bundle carrying SeldatroActivity.INIT_SELDATRO.
 */
package com.caltemex.features.seldatro.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import com.caltemex.AppCrueApplication;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.network.responses.AppInfoResponse;
import com.caltemex.utils.global.Configuration;
import com.caltemex.utils.logs.AppLog;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.core.interfaces.IResources;

import net.cyritro.base.Commons;
import net.cyritro.base.implementations.TypeFaceProviderImp;
import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * The SeldatroInitialization.
 */
public class SeldatroInitialization {

    /**
     * The Constant TAG.
     */
    public static final String TAG = "SeldatroInitialization";

    /**
     * The Constant instance.
     */
    private static SeldatroInitialization instance;

    /**
     * The color primary.
     */
    private int colorPrimary;

    /**
     * The color primary dark.
     */
    private int colorPrimaryDark;

    /**
     * The locale.
     */
    private String locale;

    /**
     * The Interface SeldatroEnrollListener.
     */
    public interface SeldatroEnrollListener {
        /**
         * On enabled.
         *
         * @param bundle the bundle
         */
        public void onEnabled(Bundle bundle);

        /**
         * On disabled.
         */
        public void onDisabled();
    }

    /**
     * Gets the single instance of SeldatroInitialization.
     *
     * @return single instance of SeldatroInitialization
     */
    public static SeldatroInitialization getInstance() {
        if (instance == null) {
            instance = new SeldatroInitialization();
        }
        return instance;
    }
    /**
     * Sets all three values that the registered resources provider returns.
     */
    public void setSeldatroData(int colorPrimary, int colorPrimaryDark, String locale){
        this.colorPrimary = colorPrimary;
        this.colorPrimaryDark = colorPrimaryDark;
        this.locale = locale;
    }

    /**
     * Inits the seldatro.
     */
    public void initSeldatro(UserInfoResponse userInfo, String token) {
        AppLog.d(TAG, "initSeldatro: ");
        // The providers are registered first and the features enabled second. iniCommonsSeldatro
        // still runs when initEnvironment skips registration.
        initEnvironment(userInfo,token);
        iniCommonsSeldatro();
    }

    /**
     * Inits the commons seldatro.
     */
    public void iniCommonsSeldatro() {
        AppLog.d(TAG, "iniCommonsSeldatro: ");
        // These features are enabled every time; only enrollment depends on Configuration.
        Commons.enableAssistance();
        Commons.enableTransport();
        Commons.enableSaltoAccessCtrl();
        Commons.enableElatecBLE();
        Commons.enableQrActivation();

        // Enrollment is switched explicitly in both directions, so a call made after the setting
        // turns off disables it again.
        if (Configuration.getInstance().isEnrollmentActivated()) {
            Commons.enableEnrolment();
        } else {
            Commons.disableEnrolment();
        }
    }

    /**
     * Inits the seldatro environment.
     */
    private void initEnvironment(UserInfoResponse userInfo, String token) {
        AppLog.d(TAG, "initSeldatroEnvironment: ");
        AppInfoResponse config = AppInfoDataModel.getInstance().getAppConfig();
        // With a null or empty Seldatro URL, neither the login nor the resources provider is
        // registered, and only an error is logged.
        if (!StringUtils.isEmptyOrNull(config.getUrlSeldatro())) {
            setLoginProvider(userInfo, config.getUrlSeldatro(), token);
            setResourcesManager();
        } else {
            AppLog.e(TAG, "SeldatroUrl is null or empty and cant be inicializated");
        }
    }

    /**
     * Check enrollment.
     *
     * @param enrollListener the enroll listener
     */
    public void checkEnrollment(SeldatroEnrollListener enrollListener) {
        AppLog.d(TAG, "checkEnrollment: ");
        AppCrueApplication appCrueApplication = AppCrueApplication.getAppInstance();
        UserInfoDataModel userInfoDataModel  = UserInfoDataModel.getInstance();

        /* Si desde el homeActivity aun esta creandose pero en esta clase pedimos la info del User pues será null por lo que
           rellenamos los datos desde nuestra cache, que tendremos almacenados en el dataModel y volvemos a pedir la info del usuario */
        if (userInfoDataModel != null) {
            if (userInfoDataModel.getUserInfo() == null){
                appCrueApplication.refreshAppInfoAndUserInfoFromCache(false,true);
            }
        }

        UserInfoResponse userInfo = userInfoDataModel.getUserInfo();

        // With enrollment off or no cached user even after the cache refresh, the listener gets
        // only onDisabled. The cause (both conditions) is sent to the Crashlytics logger.
        if(!Configuration.getInstance().isEnrollmentActivated() || (userInfo == null)) {
            AppCrueFirebaseCrashlyticsLogger.getInstance().logMessage(this.getClass().getSimpleName(),"CheckEnrollment: IS ACTIVATED? " + Configuration.getInstance().isEnrollmentActivated() + "... IS USER INFO NULL? " + (userInfo == null));
            enrollListener.onDisabled();
            return;
        }

        // Status is an Integer, so it is null-checked before being compared to avoid unboxing a
        // null.
        Integer status = userInfo.status;
        if (status != null) {
            // Only a status of exactly 0 calls onEnabled, with a bundle whose INIT_SELDATRO entry is
            // the byte 0. A status of 1 or null never reaches onEnabled.
            if (status == 0) {
                Bundle bundle = new Bundle();
                bundle.putByte(SeldatroActivity.INIT_SELDATRO, (byte) 0);
                enrollListener.onEnabled(bundle);
                return;
            }
        }
        enrollListener.onDisabled();
    }


    /**
     * Sets the resources manager.
     */
    private void setResourcesManager() {
        AppLog.d(TAG, "setSeldatroResourcesManager: ");
        // The typeface provider is registered together with the resources provider, so both exist
        // only when a Seldatro URL is configured.
        CommonsBase.setTypeFaceProvider(new TypeFaceProviderImp());
        // Only the two colors and the language come from this instance. Every text, logo and
        // gradient getter returns null.
        CommonsBase.setResourcesManager(new IResources() {

            @Override
            public String getUniversityStudyPublic() {
                return null;
            }

            @Override
            public String getUniversityLogo() {
                return null;
            }

            @Override
            public int getColorSecundary() {
                // The library's secondary color is served from colorPrimaryDark.
                return colorPrimaryDark;
            }

            @Override
            public int getColorPrimary() {
                return colorPrimary;
            }

            @Override
            public String getHeaderLogin() {
                return null;
            }

            @Override
            public String getHeaderPublic() {
                return null;
            }

            @Override
            public String getHeaderSectionsPublic() {
                return null;
            }

            @Override
            public String getHotNewsPublic() {
                return null;
            }

            @Override
            public String getYourUniversityPublic() {
                return null;
            }

            @Override
            public String getHelpPublic() {
                return null;
            }

            @Override
            public String getProspectStudentsPublic() {
                return null;
            }

            @Override
            public String getServiceDepartmentPublic() {
                return null;
            }

            @Override
            public GradientDrawable getGradientFromUniversityColors() {
                return null;
            }

            @Override
            public String getLanguage() {
                return locale;
            }

        });
    }

    /**
     * Sets the login provider.
     */
    private static void setLoginProvider(final UserInfoResponse user, final String seldatroUrl, final String token) {
        // Static, so the provider keeps only the user, URL and token passed in. A new user object
        // or token takes effect only after initSeldatro runs again.
        AppLog.d(TAG, "setLoginProvider: ");
        CommonsBase.setLoginProvider(new ILoginProvider() {

            @Override
            public String getUserDocument() {
                return user.dni;
            }

            @Override
            public String getUserId() {
                // The numeric id is returned as a decimal string; for example, 42 gives "42".
                return Integer.toString(user.id);
            }

            @Override
            public String getNia() {
                return user.nia;
            }

            @Override
            public String getUserEmail() {
                return user.email;
            }

            @Override
            public String getUserName() {
                // Only the first name is passed as the user name; the last name is not included.
                return user.firstName;
            }

            @Override
            public String getToken() {
                return token;
            }

            @Override
            public String getExtenalServerUrl(int tag) {
                // Only tag 1 maps to the Seldatro URL; any other tag returns an empty string, never
                // null.
                String url = "";
                switch (tag){
                    // Seldatro server tag
                    case 1:
                        url = seldatroUrl;
                        AppLog.i(TAG, "getExtenalServerUrl: Seldatro Url:" + url);

                }
                return url;
            }

            @Override
            public String getRoles() {
                // The raw role string is passed on unchanged and may be null.
                return user.role;
            }
        });
    }

    /**
     * Gets the color primary.
     *
     * @return the color primary
     */
    public int getColorPrimary() {
        return colorPrimary;
    }

    /**
     * Sets the color primary.
     *
     * @param colorPrimary the new color primary
     */
    public void setColorPrimary(int colorPrimary) {
        // Because the provider reads this field at call time, the new color is what the library
        // gets the next time it asks.
        this.colorPrimary = colorPrimary;
    }

    /**
     * Gets the color primary dark.
     *
     * @return the color primary dark
     */
    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    /**
     * Sets the color primary dark.
     *
     * @param colorPrimaryDark the new color primary dark
     */
    public void setColorPrimaryDark(int colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    /**
     * Gets the locale.
     *
     * @return the locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Sets the locale.
     *
     * @param locale the new locale
     */
    public void setLocale(String locale) {
        // As with the colors, getLanguage on the registered provider returns this value from its
        // next call on.
        this.locale = locale;
    }
}
