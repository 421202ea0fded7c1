/*
 * Holds one audit trail entry exchanged with the backend. Each property carries matching Jackson
 * and Gson annotations with the same JSON key, so both libraries read and write identical names.
 * All properties are nullable vars defaulting to null, so any key may be absent and a no-argument
 * constructor exists.
 */
package es.seldatro.android.saltolock.data.network.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Jackson ignores unknown keys instead of failing, which Gson already does by default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AuditTrailDTO(@JsonProperty("auditData")
                                              @SerializedName("auditData")
                                              var auditData: String? = null,

                                              @JsonProperty("showDoor")
                                              @SerializedName("showDoor")
                                              var showDoor: Int? = null,

                                              @JsonProperty("showUser")
                                              @SerializedName("showUser")
                                              var showUser: Int? = null,

                                              @JsonProperty("extraFields")
                                              @SerializedName("extraFields")
                                              var extraFields: ExtraFieldsAuditDTO? = null) : Serializable
