package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Objeto con la información de una ubicación. Esta pensada para cara a los objetos de
 * recepción/envio de datos hacia el servidor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UbicacionNetwork implements Serializable {
    /**
     * Latitude and longitude are primitives, so an absent JSON field leaves them at 0, not null.
     */
    @JsonProperty("latitude")
    @SerializedName("latitude")
    private double mLatitud;

    @JsonProperty("longitude")
    @SerializedName("longitude")
    private double mLongitud;

    /**
     * Satellite time is written by Jackson with a numeric zone offset, e.g.
     * "2020-01-02T10:30:00+0100".
     */
    @JsonFormat(pattern="yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
    @JsonProperty("satelliteTime")
    @SerializedName("satelliteTime")
    private Date mFecha;

    @JsonProperty("accuracy")
    @SerializedName("accuracy")
    private float mExactitud;

    public UbicacionNetwork() {}

    /**
     * Latitud del punto
     * @return Valor de la latitud. Entre -90 .. 90.
     * Si no existe el campo vale 0
     */
    @JsonIgnore
    public double getLatitud() {
        return mLatitud;
    }

    @JsonIgnore
    public void setLatitud(double latitud) {
        this.mLatitud = latitud;
    }

    /**
     * Longitud del punto
     * @return Valor de la longitud. Entre -180 .. 180.
     * Si no existe el campo vale 0
     */
    @JsonIgnore
    public double getLongitud() {
        return mLongitud;
    }

    @JsonIgnore
    public void setLongitud(double longitud) {
        this.mLongitud = longitud;
    }

    /**
     * Fecha en la que este punto fue medido
     * @return Copia de la fecha, o null si no existe el dato
     */
    @JsonIgnore
    public Date getFecha() {
        return mFecha == null ? null : (Date) mFecha.clone();
    }

    @JsonIgnore
    public void setFecha(Date fecha) {
        // Stores a copy, so later changes to the argument do not reach this object.
        this.mFecha = fecha == null ? null : (Date) fecha.clone();
    }

    @JsonIgnore
    public float getExactitudHorizontal() {
        return mExactitud;
    }

    @JsonIgnore
    public void setExactitudHorizontal(float exactitudHorizontal) {
        this.mExactitud = exactitudHorizontal;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UbicacionNetwork that = (UbicacionNetwork) obj;
        // Objects.equals on boxed double and float uses Double.equals and Float.equals, so NaN
        // equals NaN and 0.0 differs from -0.0.
        return Objects.equals(mLatitud, that.mLatitud)
            && Objects.equals(mLongitud, that.mLongitud)
            && Objects.equals(mFecha, that.mFecha)
            && Objects.equals(mExactitud, that.mExactitud);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mLatitud, mLongitud, mFecha, mExactitud);
    }
}
