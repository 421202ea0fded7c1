package es.seldatro.android.asistencia.network.mappers;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;

import org.junit.Test;

public class ConversorBackendParamsTest {

    private static final String[] CLAVES = {
            "attendance.version", "attendance.expiration.minutes", "attendance.ble.seconds",
            "attendance.note.visible", "attendance.note.required", "attendance.reopening.minutes",
            "attendance.reopened.minutes", "attendance.note.qr.organiser.enabled",
            "attendance.note.qr.attendee.enabled", "attendance.topic.editable", "attendance.mode.visible",
            "attendance.qr.capture.enabled", "attendance.note.organiser.required", "needPrivacyAcceptance",
            "attendance.event.manual.enabled", "attendance.topic.custom.enabled"};

    /** Every parameter of the backend's JSON reaches GeneralParams under its own key. */
    @Test
    public void cadaParametroDelBackendLlegaConSuClave() {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < CLAVES.length; i++) {
            json.append(i > 0 ? "," : "").append('"').append(CLAVES[i]).append("\":\"v").append(i).append('"');
        }
        GeneralParamsBackend backend = new Gson().fromJson(json.append('}').toString(), GeneralParamsBackend.class);

        GeneralParams params = ConversorBackendParams.convertirDeBackend(backend);

        for (int i = 0; i < CLAVES.length; i++) {
            assertEquals(CLAVES[i], "v" + i, params.getValor(CLAVES[i]));
        }
    }

    /** A parameter the backend leaves out keeps its default value. */
    @Test
    public void unParametroAusenteConservaElValorPorDefecto() {
        GeneralParamsBackend backend = new Gson().fromJson(
                "{\"attendance.expiration.minutes\":\"30\",\"needPrivacyAcceptance\":\"true\"}",
                GeneralParamsBackend.class);

        GeneralParams params = ConversorBackendParams.convertirDeBackend(backend);

        assertEquals("30", params.getValor(GeneralParams.GENERAL_PARAM_EXPIRATION_TIME));
        assertEquals("true", params.getValor(GeneralParams.GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE));
        assertEquals("120", params.getValor(GeneralParams.GENERAL_PARAM_REOPENING_MINUTES));
        assertEquals("5", params.getValor(GeneralParams.GENERAL_PARAM_REOPENED_MINUTES));
        assertEquals("true", params.getValor(GeneralParams.GENERAL_PARAM_QR_ATTENDEE_ENABLED));
    }
}
