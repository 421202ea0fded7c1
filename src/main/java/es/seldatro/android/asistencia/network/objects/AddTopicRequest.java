/*
 * Request body for adding a topic: a name, free-text info, an edit timestamp and a calendar,
 * mapped to the same JSON names by both Jackson and Gson. Both constructors copy the mutable Date,
 * so later changes to the caller's Date do not reach the request. The copy constructor also copies
 * the Agenda deeply, so the two requests share no mutable state through those fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddTopicRequest implements Serializable {

    @JsonProperty("name")
    @SerializedName("name")
    private String nombre;

    @JsonProperty("info")
    @SerializedName("info")
    private String info;

    /**
     * Jackson writes and reads this as a string with a numeric zone offset, following the pattern.
     * The Gson annotation only renames the field, so Gson uses its own Date format, not this
     * pattern.
     */
    @JsonProperty("editTime")
    @SerializedName("editTime")
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ssZ")
    private Date horaEdicion;

    @JsonProperty("calendar")
    @SerializedName("calendar")
    private Agenda agenda;

    public AddTopicRequest() {}

    public AddTopicRequest(String nombre, String info, Date editTime, Agenda calendar) {
        this.nombre = nombre;
        this.info = info;
        // Date is mutable, so it is cloned rather than shared with the caller. A null editTime
        // stays null.
        this.horaEdicion = editTime==null ? null : (Date) editTime.clone();
        this.agenda = calendar;
    }

    public AddTopicRequest(AddTopicRequest original) {
        this.nombre = original.nombre;
        this.info = original.info;
        this.horaEdicion = original.horaEdicion==null ? null : (Date) original.horaEdicion.clone();
        // Copies the calendar deeply through Agenda's copy constructor. That constructor reads
        // original.agenda's fields, so a null agenda throws NullPointerException here.
        this.agenda = new Agenda(original.agenda);
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Date getEditTime() {
        return horaEdicion;
    }

    /**
     * Unlike the constructors, this setter stores the caller's Date without cloning it, so the
     * request and the caller share one instance.
     */
    public void setEditTime(Date horaEdicion) {
        this.horaEdicion = horaEdicion;
    }

    public Agenda getAgenda() {
        return agenda;
    }

    public void setAgenda(Agenda agenda) {
        this.agenda = agenda;
    }

    /**
     * Compares all four fields by value. The agenda comparison goes through Agenda.equals, which
     * checks both date strings and compares the timetable lists element by element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddTopicRequest that = (AddTopicRequest) o;
        return Objects.equals(nombre, that.nombre) &&
               Objects.equals(info, that.info) &&
               Objects.equals(horaEdicion, that.horaEdicion) &&
               Objects.equals(agenda, that.agenda);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nombre, info, horaEdicion, agenda);
    }
}
