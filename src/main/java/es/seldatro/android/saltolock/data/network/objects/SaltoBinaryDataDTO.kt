package es.seldatro.android.saltolock.data.network.objects

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * The user's Salto mobile key as the backend sends it: the key itself (binaryData), its type, the
 * installation it opens, its expiry and the user's id in Salto. The date has the same shape as the
 * audit trail's, for example 2020-01-31T14:05:00+0100.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SaltoBinaryDataDTO(
        @JsonProperty("binaryData")
        @SerializedName("binaryData")
        var binaryData: String? = null,

        @JsonProperty("dataType")
        @SerializedName("dataType")
        var dataType: String? = null,

        @JsonProperty("installationID")
        @SerializedName("installationID")
        var installationID: String? = null,

        @JsonProperty("endDate")
        @SerializedName("endDate")
        @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape = JsonFormat.Shape.STRING)
        var endDate: Date? = null,

        @JsonProperty("extUserId")
        @SerializedName("extUserId")
        var extUserId: String? = null) : Serializable
