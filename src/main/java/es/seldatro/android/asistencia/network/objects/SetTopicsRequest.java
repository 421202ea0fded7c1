/*
 * Request body that sends a topic id, an edit timestamp and an Agenda under the keys topicId,
 * editTime and calendar, annotated for both Jackson and Gson. The constructors clone the incoming
 * Date, so the request keeps its own timestamp rather than sharing the caller's object. equals and
 * hashCode compare all three fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class SetTopicsRequest implements Serializable
{
    @JsonProperty("topicId")
    @SerializedName("topicId")
    private String idTopic;
    /**
     * Jackson writes the Date as a string in this pattern, ending in a numeric zone offset such as
     * +0100. Gson does not read this Jackson annotation and applies its own date handling.
     */
    @JsonFormat(pattern="yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    @JsonProperty("editTime")
    @SerializedName("editTime")
    private Date editTime;
    @JsonProperty("calendar")
    @SerializedName("calendar")
    private Agenda agenda;

    /**
     * Leaves all three fields null. Jackson uses this constructor to create an empty instance
     * before filling the fields from JSON.
     */
    public SetTopicsRequest() {
    }

    public SetTopicsRequest(String idTopic, Date editTime, Agenda agenda) {
        this.idTopic = idTopic;
        this.editTime = editTime == null ? null : (Date) editTime.clone();
        this.agenda = agenda;
    }

    /**
     * Copy constructor: the Date is cloned and the Agenda is rebuilt through its own copy
     * constructor; a null agenda stays null.
     */
    public SetTopicsRequest(SetTopicsRequest other)
    {
        this.idTopic = other.idTopic;
        // When the source has no timestamp, the copy's editTime stays at its default of null.
        if(other.editTime != null) {
            this.editTime = (Date) other.editTime.clone();
        }
        this.agenda = other.agenda == null ? null : new Agenda(other.agenda);
    }

    public String getIdTopic() {
        return idTopic;
    }

    public void setIdTopic(String idTopic) {
        this.idTopic = idTopic;
    }

    public Date getEditTime() {
        return editTime;
    }

    public void setEditTime(Date editTime) {
        this.editTime = editTime;
    }

    public Agenda getAgenda() {
        return agenda;
    }

    public void setAgenda(Agenda agenda) {
        this.agenda = agenda;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SetTopicsRequest that = (SetTopicsRequest) obj;
        return Objects.equals(idTopic, that.idTopic) && Objects.equals(editTime, that.editTime) && Objects.equals(agenda, that.agenda);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(idTopic, editTime, agenda);
    }
}
