package es.seldatro.android.asistencia.network.objects

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * @param instanteAceptacion El instante en que un usuario acepta la política de privacidad.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SolicitudAceptacionPrivacidad(
    @SerializedName("moment")
    @JsonProperty("moment")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ssZ")
    val instanteAceptacion: Date
) : Serializable {}
