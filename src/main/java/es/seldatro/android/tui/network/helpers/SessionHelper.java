/*
 * Keeps the user's session data for the API clients: the application token, service token and
 * refresh token, the service URL and user fields. Read methods prefer the live values of an
 * ILoginProvider and fall back to what TuiSettings has stored. Values obtained from the provider
 * are also written to settings, so they stay available when the provider is gone or returns null.
 * The provider comes from the builder or, if none was given, is fetched lazily from CommonsBase on
 * first use.
 */
package es.seldatro.android.tui.network.helpers;

import android.util.Log;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.tui.preferences.TuiSettings;

/**
 * Es el encargado de la gestión de la sesión del usuario, especialmente de los tokens necesarios para realizar peticiones a las APIs
 * desplegadas por Seldatro.
 */
public final class SessionHelper implements ISessionHelper {

    private static final String TAG = "SessionHelper";

    /**
     * These keys are both the names accepted by getSessionParamByName and the setting names under
     * which the values are stored.
     */
    public static final String USER_ID = "login_provider_user_id";
    public static final String USER_NAME = "login_provider_user_name";
    public static final String USER_EMAIL = "login_provider_user_email";
    public static final String USER_DOCUMENT = "login_provider_user_document";
    public static final String USER_NIA = "login_provider_user_nia";

    private TuiSettings settings;
    private ILoginProvider loginProvider;

    private SessionHelper() {
    }

    /**
     * While CommonsBase returns null, the lookup is repeated on every call. Once a provider is
     * found it is kept, and setLoginProvider copies its URL and token into settings.
     */
    private ILoginProvider getLoginProvider() {

        if (loginProvider == null) {
            Log.i(TAG, "Login provider no inicializado. Obteniéndolo de Commons");

            loginProvider = CommonsBase.getLoginProvider();
            setLoginProvider(loginProvider);
        }

        return loginProvider;
    }

    /**
     * A null provider is stored without touching settings. Otherwise only non-null values
     * overwrite settings, so a provider without a token keeps the previously saved one.
     */
    private void setLoginProvider(ILoginProvider loginProvider) {
        this.loginProvider = loginProvider;

        if (this.loginProvider == null) {
            return;
        }

        String serviceUrl = this.loginProvider.getExtenalServerUrl(1);
        if (null != serviceUrl) {
            setServiceUrl(serviceUrl);
        }
        String token = this.loginProvider.getToken();
        if (null != token) {
            setApplicationToken(token);
        }
    }

    @Override
    public String getApplicationToken() {
        // The provider token wins. Settings are read only when there is no provider or it returns
        // null.
        String loginToken = getLoginProvider() != null ? getLoginProvider().getToken() : null;
        return loginToken != null ? loginToken : settings.readLoginProviderToken();
    }

    @Override
    public void setApplicationToken(String loginProviderToken) {
        settings.writeLoginProviderToken(loginProviderToken);
    }

    @Override
    public String getServiceToken() {
        return settings.readServiceToken();
    }

    @Override
    public void setServiceToken(String serviceToken) {
        settings.writeServiceToken(serviceToken);
    }

    @Override
    public String getServiceRefreshToken() {
        return settings.readServiceRefreshToken();
    }

    @Override
    public void setServiceRefreshToken(String serviceRefreshToken) {
        settings.writeServiceRefreshToken(serviceRefreshToken);
    }

    @Override
    public String getServiceUrl() {
        // Same fallback as the token, using the provider's server URL at index 1, the same index
        // written by setLoginProvider.
        String serviceUrl = this.getLoginProvider() != null ? this.getLoginProvider().getExtenalServerUrl(1) : null;
        return serviceUrl != null ? serviceUrl : settings.readLoginProviderServerUrl();
    }

    @Override
    public void setServiceUrl(String serviceUrl) {
        settings.writeLoginProviderServerUrl(serviceUrl);
    }

    @Override
    public String getUserInSession() {
        return this.getSessionParamByName(USER_ID, null);
    }

    @Override
    public void setUserInSession(String userId) {
        this.setSessionParamByName(USER_ID, userId);
    }

    @Override
    public String getSessionParamByName(String paramName, String defaultValue) {
        // paramName must not be null when a provider exists, since switching on a null String
        // throws NullPointerException. An unrecognised name matches no case, leaves param null and
        // returns the stored setting or defaultValue.
        String param = null;
        if (getLoginProvider() != null) {
            switch (paramName) {
                case USER_ID:
                    param = getLoginProvider().getUserId();
                    break;
                case USER_NAME:
                    param = getLoginProvider().getUserName();
                    break;
                case USER_EMAIL:
                    param = getLoginProvider().getUserEmail();
                    break;
                case USER_DOCUMENT:
                    param = getLoginProvider().getUserDocument();
                    break;
                case USER_NIA:
                    param = getLoginProvider().getNia();
                    break;
            }
            // Caches the provider value. For example, a user id read here is still returned from
            // settings later if the provider is lost.
            if (param != null) {
                setSessionParamByName(paramName, param);
            }
        }

        return param != null ? param : settings.readSettingByName(paramName, defaultValue);
    }

    @Override
    public void setSessionParamByName(String paramName, String paramValue) {
        settings.writeSettingByName(paramName, paramValue);
    }

    /**
     * Clears only the tokens and the service URL. User fields saved under the keys above remain in
     * settings.
     */
    @Override
    public void cleanSession() {
        setApplicationToken(null);
        setServiceToken(null);
        setServiceRefreshToken(null);
        setServiceUrl(null);
    }

    /**
     * Patrón Builder para la clase de SessionHelper.
     */
    public static class Builder {

        private TuiSettings settings;
        private ILoginProvider loginProvider;

        public Builder settings(TuiSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder loginProvider(ILoginProvider loginProvider) {
            this.loginProvider = loginProvider;
            return this;
        }

        /**
         * settings must be set before build, because setLoginProvider writes the provider's URL
         * and token through it. Without a loginProvider the field stays null and is resolved later
         * from CommonsBase.
         */
        public ISessionHelper build() {
            SessionHelper sessionHelper = new SessionHelper();
            sessionHelper.settings = settings;
            sessionHelper.setLoginProvider(loginProvider);

            return sessionHelper;
        }
    }
}
