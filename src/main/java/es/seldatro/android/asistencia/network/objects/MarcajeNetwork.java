/*
 * Attendance mark sent to the backend: attendance type, client origin, location, a document
 * string, an optional note and the mode, mapped to JSON by Jackson and Gson. A new instance starts
 * with origin "ANDROID", type "NORMAL" and mode "ON_SITE". Callers can override any of these
 * through the setters.
 */
package es.seldatro.android.asistencia.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MarcajeNetwork implements Serializable {

    @JsonProperty("attendanceType")
    @SerializedName("attendanceType")
    private String mTipoAsistencia;

    /**
     * The field is named mCliente but travels under the JSON key "origin", the same key
     * AttendanceNetwork uses for its origin.
     */
    @JsonProperty("origin")
    @SerializedName("origin")
    private String mCliente;

    @JsonProperty("location")
    @SerializedName("location")
    private UbicacionNetwork mLocalizacion;

    /**
     * Starts as null and has no default. It is set only through setDocumento.
     */
    @JsonProperty("document")
    @SerializedName("document")
    private String mDocumento;

    @JsonProperty("attendanceNote")
    @SerializedName("attendanceNote")
    private String mNotasAsistencia;

    @JsonProperty("mode")
    @SerializedName("mode")
    private String mModo;

    /**
     * The defaults are applied through the setters, so any later logic added to those setters also
     * runs at construction. Location, document and note start as null.
     */
    public MarcajeNetwork() {
        setCliente("ANDROID");
        setTipoAsistencia("NORMAL");
        setModo("ON_SITE");
    }

    public String getTipoAsistencia() {
        return mTipoAsistencia;
    }

    public void setTipoAsistencia(String tipoAsistencia) {
        mTipoAsistencia = tipoAsistencia;
    }

    public String getDocumento() {
        return mDocumento;
    }

    public void setDocumento(String documento) {
        mDocumento = documento;
    }

    public String getNotasAsistencia() {
        return mNotasAsistencia;
    }

    public void setNotasAsistencia(String notasAsistencia) {
        mNotasAsistencia = notasAsistencia;
    }

    public UbicacionNetwork getLocalizacion() {
        return mLocalizacion;
    }

    public void setLocalizacion(UbicacionNetwork localizacion) {
        mLocalizacion = localizacion;
    }

    public String getCliente() {
        return mCliente;
    }

    public void setCliente(String cliente) {
        mCliente = cliente;
    }

    public String getModo() { return mModo; }

    public void setModo(String modo) { mModo = modo; }

    /**
     * Compares all six fields by value. The location comparison goes through
     * UbicacionNetwork.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarcajeNetwork mensajeAsistencia = (MarcajeNetwork) o;
        return Objects.equals(mTipoAsistencia, mensajeAsistencia.mTipoAsistencia) &&
                Objects.equals(mDocumento, mensajeAsistencia.mDocumento) &&
                Objects.equals(mNotasAsistencia, mensajeAsistencia.mNotasAsistencia) &&
                Objects.equals(mLocalizacion, mensajeAsistencia.mLocalizacion) &&
                Objects.equals(mCliente, mensajeAsistencia.mCliente) &&
                Objects.equals(mModo, mensajeAsistencia.mModo);
    }

    /**
     * Hashes the same six fields that equals compares. Their order differs from the order in
     * equals, which does not affect consistency between the two methods.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                mTipoAsistencia, mCliente, mLocalizacion, mDocumento, mNotasAsistencia, mModo);
    }
}
