package es.seldatro.android.tui.store.helpers;

import android.content.Context;

import es.seldatro.android.tui.preferences.TuiSettings;

import java.io.File;

/**
 * Datos para emular la tarjeta por HCE: el identificador de terminal que el servidor asignó al
 * dispositivo (un parámetro de TuiSettings) y el fichero de configuración del emulador WG10.
 */
public final class CardHceHelper {

    public static final String ID_TERMINAL = "tui_hce_id_terminal";

    static final String HCE_CONFIG_FILE_NAME = "tui_hce_config.json";

    private CardHceHelper() {
    }

    /**
     * @return el identificador de terminal, o null si el dispositivo no tiene ninguno
     */
    public static String getIdTerminal(Context context) {
        return new TuiSettings(context).readSettingByName(ID_TERMINAL, null);
    }

    public static String getJsonFileName(Context context) {
        return new File(context.getFilesDir(), HCE_CONFIG_FILE_NAME).getAbsolutePath();
    }
}
