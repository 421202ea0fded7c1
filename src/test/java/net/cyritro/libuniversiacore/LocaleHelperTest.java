/*
 * Checks which language LocaleHelper picks from a university code and when that choice is stored.
 * It also checks how setting a language reaches the stored value, the JVM default locale and the
 * application's resources. Each test gets the helper through getInstance on the Robolectric
 * application.
 */
package net.cyritro.libuniversiacore;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    /**
     * Read when JUnit creates the instance for each test, before the test body runs, so it holds
     * the locale that was in force beforehand.
     */
    private final Locale jvmDefault = Locale.getDefault();

    @After
    public void restoreDefaultLocale() {
        // setLocale changes Locale.getDefault, as the third test asserts, so without this a later
        // test in the same JVM would start in French.
        Locale.setDefault(jvmDefault);
    }

    private LocaleHelper helper() {
        return LocaleHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void regionalUniversitiesGetAndKeepTheirLanguageOthersGetSpanishUnstored() {
        assertEquals("es", helper().getLocaleAppConfig("uva"));
        // "uva" gives Spanish for this call but leaves the stored language at DEF_LANGUAGE,
        // whereas "usc" below stores Galician.
        assertEquals(LocaleHelper.DEF_LANGUAGE, helper().getLanguage());

        assertEquals("gl", helper().getLocaleAppConfig("usc"));
        assertEquals("gl", helper().getLanguage());
        // Once a language is stored, the university no longer decides.
        assertEquals("gl", helper().getLocaleAppConfig("udl"));
    }

    @Test
    public void catalanAndBasqueUniversitiesGetCatalanAndBasque() {
        assertEquals("ca", helper().getLocaleAppConfig("udl"));
        // Storing an empty language is what lets the next university code decide again; without it
        // the "ca" just stored would come back.
        helper().setLocale("");
        assertEquals("eu", helper().getLocaleAppConfig("udeusto"));
    }

    @Test
    public void settingALanguageStoresItAndAppliesItToResourcesAndTheDefaultLocale() {
        Context context = RuntimeEnvironment.getApplication();
        helper().setLocale("fr");

        assertEquals("fr", helper().getPersistedData());
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The expected name is the language's own name for itself, in lower case.
        assertEquals("français", helper().getLanguageName());

        helper().setLocale("es");
        // onAttach applies the stored language, now "es", to the given context's resources again.
        helper().onAttach(context);
        assertEquals("es", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
