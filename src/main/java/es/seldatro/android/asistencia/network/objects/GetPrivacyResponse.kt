package es.seldatro.android.asistencia.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Objeto con la respuesta JSON a la petición de un GetPrivacy.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class GetPrivacyResponse : Serializable {

    /**
     * El texto principal de la política de privacidad.
     */
    @SerializedName("text")
    @JsonProperty("text")
    var textoPrincipal: String? = null

    /**
     * El texto correspondiente al campo de aprobación de la política de privacidad.
     */
    @SerializedName("checkbox")
    @JsonProperty("checkbox")
    var textoAceptacion: String? = null
}
