/*
 * One lock-opening record: optional audit text, time, outcome and numeric code.
 */
package es.seldatro.android.saltolock.domain.model

import java.util.Date

data class AuditTrail(
    val auditData: String?,
    val date: Date,
    val result: ResultadoAperturaSalto,
    val code: Int
)
