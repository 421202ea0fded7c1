/*
 * A user's binary data with its type, installation and end date; every field is nullable.
 */
package es.seldatro.android.saltolock.domain.model

import java.util.Date

data class SaltoBinaryData(
    val userId: String?,
    val saltoExtUserId: String?,
    val binaryData: String?,
    val dataType: String?,
    val installationID: String?,
    val endDate: Date?
)
