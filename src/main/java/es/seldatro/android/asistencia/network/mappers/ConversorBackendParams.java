/*
 * Copies each value of a backend parameter payload into a new GeneralParams, one string key per
 * value, so settings can be read by key instead of through the network type. Each key is spelled
 * exactly like the JSON name on the matching GeneralParamsBackend field.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;

public final class ConversorBackendParams {

    /**
     * onlineParams must be non-null, because the first setClaveValor call dereferences it and a
     * null throws NullPointerException. Values are handed over unchanged as strings, and a field
     * that is null is passed to setClaveValor as null.
     */
    public static GeneralParams convertirDeBackend(GeneralParamsBackend onlineParams) {
        GeneralParams result = new GeneralParams();

        result.setClaveValor("attendance.version", onlineParams.getVersion());
        result.setClaveValor("attendance.expiration.minutes", onlineParams.getExpirationMinutes());
        result.setClaveValor("attendance.ble.seconds", onlineParams.getBeaconRangingSeconds());
        result.setClaveValor("attendance.note.visible", onlineParams.getNoteVisible());
        result.setClaveValor("attendance.note.required", onlineParams.getNoteRequired());
        result.setClaveValor("attendance.reopening.minutes", onlineParams.getReopeningMinutes());
        result.setClaveValor("attendance.reopened.minutes", onlineParams.getReopenedMinutes());
        result.setClaveValor("attendance.note.qr.organiser.enabled", onlineParams.getQrOrganizerEnabled());
        // The attendee QR flag is read through getQrAttendeeEnabledEnabled. When the payload was
        // built with the multi-argument constructor, this is the fixed value "true".
        result.setClaveValor("attendance.note.qr.attendee.enabled", onlineParams.getQrAttendeeEnabledEnabled());
        result.setClaveValor("attendance.topic.editable", onlineParams.getTopicEditable());
        result.setClaveValor("attendance.mode.visible", onlineParams.getModeVisible());
        result.setClaveValor("attendance.qr.capture.enabled", onlineParams.getQrCaptureEnabled());
        result.setClaveValor("attendance.note.organiser.required", onlineParams.getNoteOrganiserRequired());
        // This is the only key without the "attendance." prefix. It must keep this spelling to
        // match the backend JSON name.
        result.setClaveValor("needPrivacyAcceptance", onlineParams.getNeedPrivacyAcceptance());
        result.setClaveValor("attendance.event.manual.enabled", onlineParams.getEventManualEnabled());
        result.setClaveValor("attendance.topic.custom.enabled", onlineParams.getTopicCustomEnabled());

        return result;
    }
}
