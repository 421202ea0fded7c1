package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Respuesta a la apertura de un evento o a un marcaje: el evento y la asistencia registrada en él
 * para el usuario.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendanceEvent implements Serializable {

    @JsonProperty("event")
    @SerializedName("event")
    private EventNetwork event;

    @JsonProperty("attendance")
    @SerializedName("attendance")
    private AttendanceNetwork attendance;

    public AttendanceEvent() {
    }

    public AttendanceEvent(EventNetwork event, AttendanceNetwork attendance) {
        this.event = event;
        this.attendance = attendance;
    }

    public EventNetwork getEvent() {
        return event;
    }

    public AttendanceNetwork getAttendance() {
        return attendance;
    }
}
