/*
 * Builds the library's setup through a fluent builder. with(context) seeds URL and colour
 * defaults, the setters fill the other fields, and configure() checks the server URL and key and
 * then pushes everything out. configure() writes locale choices to preferences under keys that the
 * REST parameter providers read, sets static FrameActivity fields, initialises ConnectionConfig
 * and RetrofitHelper, and hands over the provider's token and user ID. The static helpers can also
 * be called on their own to rewrite single preference values.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.Set;

import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.integration.ConnectionConfig;
import org.dratalia.mobile.sigmacore.rest.retrofit.RetrofitHelper;
import org.dratalia.mobile.sigmacore.tools.PreferencesWrapper;

public final class LibraryConfiguration {
    private String serverUrl;
    private String aprBaseUrl;
    private String academicBaseUrl;
    private String apiKey;
    private String forcedLanguageCode;
    private String forcedCountryCode;
    private Context context;
    private ContextExtension contextWrapper;
    private int primaryColorValue;
    private Set<String> remoteApiLanguages;
    private String remoteApiFallbackLanguage;
    private IUserDataProvider userDataProvider;

    /**
     * Both base URLs and the primary colour default to resource values here, so academic(), apr()
     * and primaryColor() are only needed to override them.
     */
    private LibraryConfiguration(Context context) {
        this.context = context;
        this.aprBaseUrl = context.getResources().getString(R.string.base_apr);
        this.academicBaseUrl = context.getResources().getString(R.string.base_sigdroid);
        this.primaryColorValue = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * Joins language and country with a hyphen: Locale("es", "ES") gives "es-ES", and a locale
     * with no country gives "es-".
     */
    private static String formatLocale(Locale locale) {
        return locale.getLanguage() + '-' + locale.getCountry();
    }

    /**
     * A null value throws NullPointerException and a zero-length value throws
     * IllegalArgumentException, with the given name in the message.
     */
    private static void requireNotEmpty(CharSequence value, String name) {
        if (value == null) throw new NullPointerException(name + " may not be null");
        if (value.length() == 0) throw new IllegalArgumentException(name + " may not be empty");
    }

    public static void cleanForLogout(Context context) {
        Cleaner.defaultClean(context);
    }

    /**
     * Does nothing unless both arguments are non-null. It stores the device locale's toString()
     * form, such as "es_ES", when the set holds exactly that string, and otherwise stores the
     * fallback.
     */
    public static void forceLanguages(Context context, Set<String> languages, String fallback) {
        if (fallback != null && languages != null) {
            if (languages.contains(Locale.getDefault().toString()))
                updateApiLocale(context, Locale.getDefault().toString());
            else updateApiLocale(context, fallback);
        }
    }

    /**
     * @param language the language you want to request to the API
     */
    public static void updateApiLocale(Context context, String language) {
        // The rest DefaultParamProvider reads this key back to choose its pais and idioma
        // parameters.
        new PreferencesWrapper(context).put("INTERNAL_LOCALE_API", language);
    }

    /**
     * The v2 DefaultParamProvider reads FORCED_COUNTRY and FORCED_LANGUAGE, and a stored value
     * there replaces the device country or language.
     */
    public static void updateForcedCountry(Context context, String country) {
        new PreferencesWrapper(context).put("FORCED_COUNTRY", country);
    }

    public static void updateForcedLanguage(Context context, String language) {
        new PreferencesWrapper(context).put("FORCED_LANGUAGE", language);
    }

    public static void updateForcedLocale(Context context, String locale) {
        new PreferencesWrapper(context).put("user.locale", locale);
    }

    public static void updateLocale(Context context) {
        new PreferencesWrapper(context).put("user.locale", formatLocale(Locale.getDefault()));
    }

    public static void updateLocale(Context context, Locale locale) {
        new PreferencesWrapper(context).put("user.locale", formatLocale(locale));
    }

    public static void updateUserData(String token, String userId) {
        ConnectionConfig.getInstance().updateUserData(token, userId);
    }

    public static LibraryConfiguration with(Context context) {
        return new LibraryConfiguration(context);
    }

    public LibraryConfiguration academic(String academic) {
        this.academicBaseUrl = academic;
        return this;
    }

    public LibraryConfiguration apr(String apr) {
        this.aprBaseUrl = apr;
        return this;
    }

    /**
     * sigmaServer() and serverKey() must have been given non-empty values, and
     * setUserDataProvider() a provider, because the provider is dereferenced at the end.
     */
    public void configure() {
        requireNotEmpty(serverUrl, "sigmaServer");

        requireNotEmpty(apiKey, "key");

        Log.i("LibraryConfiguration", "Configured with:\nURL: " + serverUrl);

        // Makes the same choice as forceLanguages, using the set and fallback given to
        // setRemoteApiLanguage.
        if (remoteApiFallbackLanguage != null && remoteApiLanguages != null) {
            if (remoteApiLanguages.contains(Locale.getDefault().toString()))
                updateApiLocale(context, Locale.getDefault().toString());
            else updateApiLocale(context, remoteApiFallbackLanguage);
        }

        // user.locale is first written from the device locale and then overwritten with the forced
        // language-country pair, so the forced value is the one kept.
        updateLocale(context, Locale.getDefault());


        updateForcedLanguage(context, forcedLanguageCode);
        updateForcedCountry(context, forcedCountryCode);
        updateForcedLocale(context, forcedLanguageCode + "-" + this.forcedCountryCode);

        // These fields are static, so the last configure() call wins.
        FrameActivity.contextExtension = contextWrapper;
        FrameActivity.primaryColor = primaryColorValue;

        ConnectionConfig.initWithValues(serverUrl, academicBaseUrl, aprBaseUrl, apiKey);
        RetrofitHelper.init(context);
        updateUserData(userDataProvider.getToken(), userDataProvider.getUserId());
    }

    public LibraryConfiguration contextExtension(ContextExtension contextExtension) {
        this.contextWrapper = contextExtension;
        return this;
    }

    public LibraryConfiguration forcedCountry(String country) {
        this.forcedCountryCode = country;
        return this;
    }

    /**
     * setRemoteApiLanguage() must be called first, since remoteApiLanguages is read without a null
     * check. The membership test is case-sensitive and runs before uppercasing. With {"es", "en"}
     * and fallback "en", forcedLanguage("fr") stores "EN", and with no fallback it stores "ES".
     */
    public LibraryConfiguration forcedLanguage(String language) {

        if (!remoteApiLanguages.contains(language)) {
            if (remoteApiFallbackLanguage != null) {
                language = remoteApiFallbackLanguage;
            } else {
                language = "ES";
            }
        }
        this.forcedLanguageCode = language.toUpperCase();

        return this;
    }

    public LibraryConfiguration primaryColor(int color) {
        this.primaryColorValue = color;
        return this;
    }

    public LibraryConfiguration serverKey(String key) {
        this.apiKey = key;
        return this;
    }

    /**
     * Sets the languages supported by the remote API and the language used when the device
     * locale is not among them.
     */
    public LibraryConfiguration setRemoteApiLanguage(Set<String> languages, String fallbackLanguage) {
        this.remoteApiLanguages = languages;
        this.remoteApiFallbackLanguage = fallbackLanguage;
        return this;
    }

    public LibraryConfiguration setUserDataProvider(IUserDataProvider provider) {
        this.userDataProvider = provider;
        return this;
    }

    public LibraryConfiguration sigmaServer(String server) {
        this.serverUrl = server;
        return this;
    }

    public interface ContextExtension {
        Context wrap(Context newBase);
    }

}
