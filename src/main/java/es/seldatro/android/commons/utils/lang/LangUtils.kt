/*
 * Switches the app language. It builds a context configured with the given locale and also makes
 * that locale the JVM default.
 */
package es.seldatro.android.commons.utils.lang

import android.content.Context
import android.content.ContextWrapper

import java.util.Locale

class LangUtils(base: Context) : ContextWrapper(base) {
    companion object{
        @JvmStatic
        fun actualizarIdioma(c: Context, language: String): ContextWrapper {
            var context = c
            val locale = Locale(language)
            val config = context.resources.configuration
            config.setLocale(locale)
            Locale.setDefault(locale)
            // createConfigurationContext returns a new context, so callers must use the returned
            // wrapper to see the new locale.
            context = context.createConfigurationContext(config)
            return ContextWrapper(context)
        }
    }
}
