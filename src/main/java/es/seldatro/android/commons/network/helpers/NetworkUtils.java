package es.seldatro.android.commons.network.helpers;

import java.util.Locale;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return el idioma por defecto como etiqueta BCP 47 (por ejemplo "es-ES"), para la cabecera
     * Accept-Language
     */
    public static String localeToBcp47Language() {
        return Locale.getDefault().toLanguageTag();
    }
}
