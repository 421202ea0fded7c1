package es.seldatro.android.asistencia.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Petición de alta de un usuario en el backend.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AddMemberRequest(
    @SerializedName("appVersion")
    @JsonProperty("appVersion")
    val appVersion: String
) : Serializable {}
