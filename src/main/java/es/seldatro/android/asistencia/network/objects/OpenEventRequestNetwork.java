/*
 * Holds the fields sent when opening an event, mapped to the same JSON keys for Jackson
 * (@JsonProperty) and Gson (@SerializedName), so either library produces the same payload. Java
 * code reads and writes through the getters and setters. Every accessor is marked @JsonIgnore, so
 * Jackson serializes only the annotated fields and adds no keys named after the accessors. Event
 * type, origin and attendance type start with fixed defaults, and the other fields stay null until
 * set. equals and hashCode cover all nine fields.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class OpenEventRequestNetwork implements Serializable
{
    /**
     * Starts as "MANUAL". A payload without an eventType key keeps this default, because both
     * libraries build the object through the no-argument constructor and overwrite only the keys
     * that are present.
     */
    @JsonProperty("eventType")
    @SerializedName("eventType")
    private String mTipoEvento = "MANUAL";

    @JsonProperty("startTime")
    @SerializedName("startTime")
    private String mHoraInicio;

    @JsonProperty("endTime")
    @SerializedName("endTime")
    private String mHoraFinal;

    @JsonProperty("info")
    @SerializedName("info")
    private String mInfo;

    @JsonProperty("location")
    @SerializedName("location")
    private UbicacionNetwork mLocalizacion;

    /**
     * Has no setter, so outside of deserialization every instance reports "ANDROID" as its origin.
     */
    @JsonProperty("origin")
    @SerializedName("origin")
    private String mCliente = "ANDROID";

    /**
     * Protected rather than private, so a subclass can assign the attendance type without the
     * setter. It starts as "NORMAL".
     */
    @JsonProperty("attendanceType")
    @SerializedName("attendanceType")
    protected String mTipoAsistencia = "NORMAL";

    @JsonProperty("eventNote")
    @SerializedName("eventNote")
    private String mObservaciones;

    @JsonProperty("topicId")
    @SerializedName("topicId")
    private String mTopicId;

    @JsonIgnore
    public String getTopicId()
    {
        return mTopicId;
    }

    @JsonIgnore
    public void setTopicId(String topicId)
    {
        this.mTopicId = topicId;
    }

    @JsonIgnore
    public String getHoraInicio()
    {
        return mHoraInicio;
    }

    @JsonIgnore
    public void setHoraInicio(String horaInicio)
    {
        this.mHoraInicio = horaInicio;
    }

    @JsonIgnore
    public String getHoraFin()
    {
        return mHoraFinal;
    }

    @JsonIgnore
    public void setHoraFin(String horaFin)
    {
        this.mHoraFinal = horaFin;
    }

    @JsonIgnore
    public String getInfo()
    {
        return mInfo;
    }

    @JsonIgnore
    public void setInfo(String info)
    {
        this.mInfo = info;
    }

    @JsonIgnore
    public String getTipoEvento()
    {
        return mTipoEvento;
    }

    @JsonIgnore
    public void setTipoEvento(String tipoEvento)
    {
        this.mTipoEvento = tipoEvento;
    }

    @JsonIgnore
    public String getObservaciones()
    {
        return mObservaciones;
    }

    @JsonIgnore
    public void setObservaciones(String observaciones)
    {
        this.mObservaciones = observaciones;
    }

    @JsonIgnore
    public UbicacionNetwork getLocalizacion()
    {
        return mLocalizacion;
    }

    /**
     * The setter name differs from getLocalizacion, but both accessors work on the one
     * mLocalizacion field.
     */
    @JsonIgnore
    public void setUbicacion(UbicacionNetwork ubicacion)
    {
        this.mLocalizacion = ubicacion;
    }

    @JsonIgnore
    public String getCliente()
    {
        return mCliente;
    }

    @JsonIgnore
    public String getTipoAsistencia()
    {
        return mTipoAsistencia;
    }

    @JsonIgnore
    public void setTipoAsistencia(String tipoAsistencia)
    {
        this.mTipoAsistencia = tipoAsistencia;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        // Using getClass() instead of instanceof means a subclass instance is never equal to a
        // plain OpenEventRequestNetwork, even when all fields match.
        if (obj == null || getClass() != obj.getClass()) return false;
        OpenEventRequestNetwork that = (OpenEventRequestNetwork) obj;
        // Location is compared through UbicacionNetwork.equals. Two requests therefore match when
        // their locations have the same coordinates, time and accuracy, even if they hold distinct
        // location objects.
        return Objects.equals(mTopicId, that.mTopicId)
            && Objects.equals(mHoraInicio, that.mHoraInicio)
            && Objects.equals(mHoraFinal, that.mHoraFinal)
            && Objects.equals(mInfo, that.mInfo)
            && Objects.equals(mTipoEvento, that.mTipoEvento)
            && Objects.equals(mObservaciones, that.mObservaciones)
            && Objects.equals(mLocalizacion, that.mLocalizacion)
            && Objects.equals(mCliente, that.mCliente)
            && Objects.equals(mTipoAsistencia, that.mTipoAsistencia);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mTopicId, mHoraInicio, mHoraFinal, mInfo, mTipoEvento, mObservaciones, mLocalizacion, mCliente, mTipoAsistencia);
    }
}
