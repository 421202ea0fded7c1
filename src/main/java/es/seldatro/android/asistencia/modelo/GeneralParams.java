/*
 * Holds the attendance module's general configuration as text values keyed by name, with public
 * key constants and a default for each. The constructor fills the map with those defaults,
 * setClaveValor overwrites an entry with a later value, and getValor reads it back. For any of
 * these keys a caller therefore sees either the default or the last non-null value stored. Numbers
 * are kept as decimal strings and flags as "true" or "false", and parsing is left to the caller.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;

public class GeneralParams {

    /**
     * Key names used both for the defaults and for lookups; every constant here receives a default
     * in establecerValoresDefecto, and null values are never stored, so getValor does not return
     * null for any of them.
     */
    public static final String GENERAL_PARAM_VERSION = "attendance.version";
    public static final String GENERAL_PARAM_EXPIRATION_TIME = "attendance.expiration.minutes";
    public static final String GENERAL_PARAM_EVENT_MANUAL_ENABLED = "attendance.event.manual.enabled";
    public static final String GENERAL_PARAM_QR_ATTENDEE_ENABLED = "attendance.note.qr.attendee.enabled";
    public static final String GENERAL_PARAM_QR_ORGANISER_ENABLED = "attendance.note.qr.organiser.enabled";
    public static final String GENERAL_PARAM_REOPENING_MINUTES = "attendance.reopening.minutes";
    public static final String GENERAL_PARAM_REOPENED_MINUTES = "attendance.reopened.minutes";
    public static final String GENERAL_PARAM_BEACON_RANGING_TIME = "attendance.ble.seconds";
    public static final String GENERAL_PARAM_NOTE_VISIBLE = "attendance.note.visible";
    public static final String GENERAL_PARAM_NOTE_ORGANISER_REQUIRED = "attendance.note.organiser.required";

    public static final String GENERAL_PARAM_MODE_VISIBLE = "attendance.mode.visible";
    public static final String GENERAL_PARAM_TOPIC_EDITABLE = "attendance.topic.editable";
    public static final String GENERAL_PARAM_NOTE_REQUIRED = "attendance.note.required";
    public static final String GENERAL_PARAM_QR_CAPTURE_ENABLED = "attendance.qr.capture.enabled";
    /**
     * This key has no "attendance." prefix; lookups match the string exactly as written.
     */
    public static final String GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE = "needPrivacyAcceptance";
    public static final String GENERAL_PARAM_TOPIC_CUSTOM_ENABLED = "attendance.topic.custom.enabled";

    /**
     * Almacena los diferentes parámetros en una tabla de hash que permite
     * obtener el valor de un parámetro pasándole como parámetro el nombre
     * de éste.
     */
    private HashMap<String, String> mParametros = new HashMap<>();

    /**
     * Constructor del objeto.
     */
    public GeneralParams() {
        // Establece valores por defecto.
        establecerValoresDefecto();
    }

    /**
     * Runs only from the constructor, before any setClaveValor call, so a later value for the same
     * key replaces the default. Example: a new object returns "15" for
     * GENERAL_PARAM_EXPIRATION_TIME until another value is set.
     */
    private void establecerValoresDefecto() {
        mParametros.put(GENERAL_PARAM_VERSION, "0");

        mParametros.put(GENERAL_PARAM_EXPIRATION_TIME, "15");
        mParametros.put(GENERAL_PARAM_BEACON_RANGING_TIME, "60");
        mParametros.put(GENERAL_PARAM_NOTE_VISIBLE, "false");
        mParametros.put(GENERAL_PARAM_NOTE_REQUIRED, "false");
        mParametros.put(GENERAL_PARAM_REOPENING_MINUTES, "120");
        mParametros.put(GENERAL_PARAM_REOPENED_MINUTES, "5");
        mParametros.put(GENERAL_PARAM_QR_ORGANISER_ENABLED, "false");
        mParametros.put(GENERAL_PARAM_QR_ATTENDEE_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_TOPIC_EDITABLE, "true");
        mParametros.put(GENERAL_PARAM_MODE_VISIBLE, "true");
        mParametros.put(GENERAL_PARAM_QR_CAPTURE_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_NOTE_ORGANISER_REQUIRED, "false");
        mParametros.put(GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE, "false");
        mParametros.put(GENERAL_PARAM_EVENT_MANUAL_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_TOPIC_CUSTOM_ENABLED, "true");
    }

    /**
     * Devuelve el valor de un parámetro dada la clave de identificación.
     *
     * @param clave Nombre (clave) del parámetro solicitado.
     * @return Valor del parámetro indicado o NULL si no se encuentra la clave.
     */
    public String getValor(String clave) {
        return mParametros.get(clave);
    }

    public void setClaveValor(String clave, String valor) {
        // A null value is ignored so the current entry stays in place; e.g.
        // setClaveValor(GENERAL_PARAM_REOPENED_MINUTES, null) leaves "5". Keys are not checked, so
        // an unknown key simply adds a new entry.
        if (valor != null) {
            mParametros.put(clave, valor);
        }
    }

}
