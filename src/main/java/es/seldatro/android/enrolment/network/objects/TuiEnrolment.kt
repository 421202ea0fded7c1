package es.seldatro.android.enrolment.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Estado del alta (enrolment) de la tarjeta virtual del usuario en el servidor Seldatro.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TuiEnrolment(
    @JsonProperty("status")
    var status: Int? = null
) : Serializable
