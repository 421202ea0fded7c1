/*
 * Checks the mapping from the backend parameter object, as Gson fills it from JSON, to
 * GeneralParams. One test gives each listed parameter a distinct value and expects it back under
 * the same key; the other sends only two values and expects the rest to keep their defaults.
 */
package es.seldatro.android.asistencia.network.mappers;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;

import org.junit.Test;

public class ConversorBackendParamsTest {

    /**
     * The parameters covered; each name also serves as the JSON key the backend object is read
     * from.
     */
    private static final String[] KEYS = {
            GeneralParams.GENERAL_PARAM_VERSION,
            GeneralParams.GENERAL_PARAM_EXPIRATION_TIME,
            GeneralParams.GENERAL_PARAM_BEACON_RANGING_TIME,
            GeneralParams.GENERAL_PARAM_NOTE_VISIBLE,
            GeneralParams.GENERAL_PARAM_NOTE_REQUIRED,
            GeneralParams.GENERAL_PARAM_REOPENING_MINUTES,
            GeneralParams.GENERAL_PARAM_REOPENED_MINUTES,
            GeneralParams.GENERAL_PARAM_QR_ORGANISER_ENABLED,
            GeneralParams.GENERAL_PARAM_QR_ATTENDEE_ENABLED,
            GeneralParams.GENERAL_PARAM_TOPIC_EDITABLE,
            GeneralParams.GENERAL_PARAM_MODE_VISIBLE,
            GeneralParams.GENERAL_PARAM_QR_CAPTURE_ENABLED,
            GeneralParams.GENERAL_PARAM_NOTE_ORGANISER_REQUIRED,
            GeneralParams.GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE,
            GeneralParams.GENERAL_PARAM_EVENT_MANUAL_ENABLED,
            GeneralParams.GENERAL_PARAM_TOPIC_CUSTOM_ENABLED,
    };

    @Test
    public void everyBackendKeyReachesTheParameterOfTheSameName() {
        // The backend JSON uses the parameter names as its keys; each gets its own value here.
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < KEYS.length; i++) {
            // Builds e.g. {"<first key>":"v0","<second key>":"v1",...}; distinct values catch a
            // field mapped to the wrong parameter.
            json.append(i == 0 ? "" : ",").append('"').append(KEYS[i]).append("\":\"v").append(i).append('"');
        }
        GeneralParamsBackend backend = new Gson().fromJson(json.append('}').toString(), GeneralParamsBackend.class);

        GeneralParams params = ConversorBackendParams.convertirDeBackend(backend);

        for (int i = 0; i < KEYS.length; i++) {
            // The key is the failure message, naming the parameter that went wrong.
            assertEquals(KEYS[i], "v" + i, params.getValor(KEYS[i]));
        }
    }

    @Test
    public void missingBackendValuesKeepTheDefaults() {
        // Only the version and note visibility are present; Gson leaves the other fields unset.
        GeneralParamsBackend backend = new Gson().fromJson(
                "{\"attendance.version\":\"7\",\"attendance.note.visible\":\"true\"}", GeneralParamsBackend.class);

        GeneralParams params = ConversorBackendParams.convertirDeBackend(backend);

        assertEquals("7", params.getValor(GeneralParams.GENERAL_PARAM_VERSION));
        assertEquals("true", params.getValor(GeneralParams.GENERAL_PARAM_NOTE_VISIBLE));
        // Absent values do not overwrite: these are what the result holds for keys the backend did
        // not send.
        assertEquals("15", params.getValor(GeneralParams.GENERAL_PARAM_EXPIRATION_TIME));
        assertEquals("60", params.getValor(GeneralParams.GENERAL_PARAM_BEACON_RANGING_TIME));
        assertEquals("120", params.getValor(GeneralParams.GENERAL_PARAM_REOPENING_MINUTES));
        assertEquals("true", params.getValor(GeneralParams.GENERAL_PARAM_QR_ATTENDEE_ENABLED));
        assertEquals("false", params.getValor(GeneralParams.GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE));
    }
}
