/*
 * Holds an audit entry's optional timestamp, result and code, annotated for both Jackson and Gson.
 */
package es.seldatro.android.saltolock.data.network.objects

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class ExtraFieldsAuditDTO(
        @SerializedName("date")
        @JsonProperty("date")
        @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ssZ", shape=JsonFormat.Shape.STRING)
        var date: Date? = null,

        @SerializedName("result")
        @JsonProperty("result")
        var result: String? = null,

        @SerializedName("code")
        @JsonProperty("code")
        var code: String? = null) : Serializable
