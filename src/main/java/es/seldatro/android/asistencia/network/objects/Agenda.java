/*
 * Calendar range sent with a topic: start and end dates kept as raw strings, plus a list of
 * timetable entries, mapped to JSON by Jackson and Gson. The copy constructor builds a new list of
 * copied entries, so a copy can be changed without touching the original.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Agenda implements Serializable {

    @JsonProperty("startDate")
    @SerializedName("startDate")
    private String mFechaInicio;

    @JsonProperty("endDate")
    @SerializedName("endDate")
    private String mFechaFin;

    @JsonProperty("timetables")
    @SerializedName("timetables")
    private List<SucesoNetwork> mSucesos;

    public Agenda() {}

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through this
     * Agenda. A null list is accepted and kept as null.
     */
    public Agenda(String fechaInicio, String fechaFin, List<SucesoNetwork> sucesos) {
        mFechaInicio = fechaInicio;
        mFechaFin = fechaFin;
        mSucesos = sucesos;
    }

    public Agenda(Agenda original) {
        mFechaInicio = original.mFechaInicio;
        mFechaFin = original.mFechaFin;

        // The copy always gets a fresh list, even when the original's list is null. In that case
        // the copy ends up with an empty list rather than null.
        mSucesos = new ArrayList<>();
        if (original.mSucesos!=null) {
            for (SucesoNetwork sucesoOriginal : original.mSucesos) {
                mSucesos.add(new SucesoNetwork(sucesoOriginal));
            }
        }
    }

    @JsonIgnore
    public String getFechaInicio() { return mFechaInicio; }

    @JsonIgnore
    public String getFechaFin() { return mFechaFin; }

    @JsonIgnore
    public List<SucesoNetwork> getSucesos() { return mSucesos; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Agenda agenda = (Agenda) o;
        return  Objects.equals(mFechaInicio, agenda.mFechaInicio) &&
                Objects.equals(mFechaFin, agenda.mFechaFin) &&
                Objects.equals(mSucesos, agenda.mSucesos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFechaInicio, mFechaFin, mSucesos);
    }
}
