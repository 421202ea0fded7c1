package es.seldatro.android.tui.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferencias del módulo TUI: tokens de la sesión con el servidor Seldatro, su URL y los
 * parámetros guardados por nombre (datos del usuario, validez de las tarjetas, terminal HCE).
 */
public class TuiSettings {

    private static final String PREFERENCES_NAME = "TuiSettings";

    private static final String LOGIN_PROVIDER_SERVER_URL = "login_provider_server_url";
    private static final String LOGIN_PROVIDER_TOKEN = "login_provider_token";
    private static final String SERVICE_TOKEN = "service_token";
    private static final String SERVICE_REFRESH_TOKEN = "service_refresh_token";

    private final Context context;

    public TuiSettings(Context context) {
        this.context = context;
    }

    public String readLoginProviderServerUrl() {
        return readSettingByName(LOGIN_PROVIDER_SERVER_URL, null);
    }

    public void writeLoginProviderServerUrl(String serverUrl) {
        writeSettingByName(LOGIN_PROVIDER_SERVER_URL, serverUrl);
    }

    public String readLoginProviderToken() {
        return readSettingByName(LOGIN_PROVIDER_TOKEN, null);
    }

    public void writeLoginProviderToken(String token) {
        writeSettingByName(LOGIN_PROVIDER_TOKEN, token);
    }

    public String readServiceToken() {
        return readSettingByName(SERVICE_TOKEN, null);
    }

    public void writeServiceToken(String token) {
        writeSettingByName(SERVICE_TOKEN, token);
    }

    public String readServiceRefreshToken() {
        return readSettingByName(SERVICE_REFRESH_TOKEN, null);
    }

    public void writeServiceRefreshToken(String token) {
        writeSettingByName(SERVICE_REFRESH_TOKEN, token);
    }

    public String readSettingByName(String name, String defaultValue) {
        return getPreferences().getString(name, defaultValue);
    }

    /**
     * Un valor null borra el parámetro, de modo que la lectura vuelve a dar el valor por defecto.
     */
    public void writeSettingByName(String name, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(name);
        } else {
            editor.putString(name, value);
        }
        editor.apply();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
