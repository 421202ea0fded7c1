/*
 * The wire form of an activity as the user holds it: the inherited topic fields plus the calendar,
 * which the JSON names "calendar", and the last edit time.
 * ConversorBackend.convertirActividadDeBackend reads both to build a model Topic. When the
 * calendar is absent, that topic's dates and sessions stay unset.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Una actividad (topic) con el calendario que tiene el usuario para ella y la hora de su última
 * edición.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberTopic extends TopicMemberNetwork {

    @JsonProperty("calendar")
    @SerializedName("calendar")
    private Agenda agenda;

    /**
     * Jackson reads and writes this as text with a numeric zone offset such as +0100. Gson instead
     * uses the date format set on ApiAsistenciaClient, which has the same pattern.
     */
    @JsonProperty("editTime")
    @SerializedName("editTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    private Date editTime;

    public MemberTopic() {
    }

    public MemberTopic(String idTopic, String nombre, String info, String tipo, MemberNetwork member,
                       Agenda agenda, Date editTime) {
        super(idTopic, nombre, info, tipo, member);
        this.agenda = agenda;
        this.editTime = editTime;
    }

    public Agenda getAgenda() {
        return agenda;
    }

    public Date getEditTime() {
        return editTime;
    }
}
