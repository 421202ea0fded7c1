/*
 * Abstract base for sign payloads. It carries start and end times, info, location, origin,
 * attendance type and a note, each mapped to the same JSON key for Jackson and Gson. Unknown keys
 * in incoming JSON are skipped, and every accessor is @JsonIgnore, so only the annotated fields
 * are serialized. Origin and attendance type start as "ANDROID" and "NORMAL", and the rest stay
 * null until set. equals compares all seven fields and also requires both objects to be of the
 * exact same concrete class.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class SignBaseNetwork implements Serializable
{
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
     * No setter exists, so outside of deserialization this stays "ANDROID".
     */
    @JsonProperty("origin")
    @SerializedName("origin")
    private String mCliente = "ANDROID";

    /**
     * Protected, so subclasses can assign the attendance type directly instead of through the
     * setter.
     */
    @JsonProperty("attendanceType")
    @SerializedName("attendanceType")
    protected String mTipoAsistencia = "NORMAL";

    /**
     * Serialized under the key "note", unlike the "eventNote" key that OpenEventRequestNetwork
     * uses for its observations field.
     */
    @JsonProperty("note")
    @SerializedName("note")
    private String mObservaciones;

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
    public String getCliente()
    {
        return mCliente;
    }

    @JsonIgnore
    public UbicacionNetwork getLocalizacion()
    {
        return mLocalizacion;
    }

    @JsonIgnore
    public void setUbicacion(UbicacionNetwork ubicacion)
    {
        this.mLocalizacion = ubicacion;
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
        // Because of the getClass() check, instances of two different subclasses are unequal even
        // when every field declared here matches.
        if (obj == null || getClass() != obj.getClass()) return false;
        SignBaseNetwork that = (SignBaseNetwork) obj;
        return Objects.equals(mHoraInicio, that.mHoraInicio)
            && Objects.equals(mHoraFinal, that.mHoraFinal)
            && Objects.equals(mInfo, that.mInfo)
            && Objects.equals(mLocalizacion, that.mLocalizacion)
            && Objects.equals(mCliente, that.mCliente)
            && Objects.equals(mObservaciones, that.mObservaciones)
            && Objects.equals(mTipoAsistencia, that.mTipoAsistencia);
    }

    @Override
    public int hashCode()
    {
        // The fields are listed in a different order than in equals. This does not matter for
        // correctness, because objects that are equal still hash to the same value.
        return Objects.hash(mHoraInicio, mHoraFinal, mInfo, mCliente, mLocalizacion, mObservaciones, mTipoAsistencia);
    }
}
