package es.seldatro.android.tui.hce;

import android.util.Log;

/**
 * Stand-in for the WG10 card emulator, the engine that answers an NFC reader's commands with the
 * emulated card's data; it is not in the first commit and no registry serves it. It keeps the
 * configuration it is given and emulates no card: every command gets "instruction not supported"
 * (6D 00) while it is initialised, and "conditions of use not satisfied" (69 85) before that or
 * after it is destroyed.
 */
public class WG10 {

    private static final String TAG = "WG10";

    private ConfigWG10 config;

    public void inicializar(ConfigWG10 config) {
        Log.i(TAG, "Emulador WG10 no disponible: ninguna tarjeta se emula");
        this.config = config;
    }

    public byte[] procesar(byte[] comando) {
        if (config == null) {
            return new byte[]{0x69, (byte) 0x85};
        }
        return new byte[]{0x6D, 0x00};
    }

    /**
     * Fin de una conexión con el lector; la configuración se mantiene para la siguiente.
     */
    public void finalizar() {
    }

    public void destruirWG10() {
        config = null;
    }
}
