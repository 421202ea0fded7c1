/*
 * Maps AuditTrail between its domain, Room and backend forms. The result enum is stored by ordinal
 * in the database and read back with a range check.
 */
package es.seldatro.android.saltolock.data.network.mappers

import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO
import es.seldatro.android.saltolock.data.network.objects.ExtraFieldsAuditDTO
import es.seldatro.android.saltolock.domain.model.AuditTrail
import es.seldatro.android.saltolock.domain.model.ResultadoAperturaSalto

/**
 * The backend receives result and code as strings, with result taken from the enum's toString.
 */
private fun AuditTrail.convertToExtraFieldsDTO(): ExtraFieldsAuditDTO = ExtraFieldsAuditDTO(
    date = date,
    result = result.toString(),
    code = code.toString()
)

/**
 * The two middle constructor arguments are always sent as 0.
 */
fun AuditTrail.convertToBackendDTO(): AuditTrailDTO = AuditTrailDTO(
    auditData,
    0,
    0,
    convertToExtraFieldsDTO()
)

/**
 * Storing the ordinal ties saved rows to the enum's declaration order.
 */
fun AuditTrail.convertToDBDTO(): AuditTrailDBDTO {
    return AuditTrailDBDTO(
        auditData = auditData,
        date = date,
        result = result.ordinal,
        code = code
    )
}

fun AuditTrailDBDTO.convertToData(): AuditTrail {
    val resultArray = ResultadoAperturaSalto.values()
    // An ordinal outside the current enum, such as 7 when only 3 values exist, falls back to OK
    // instead of throwing.
    val resultado = if (result in 0..resultArray.lastIndex) {
        resultArray[result]
    } else {
        ResultadoAperturaSalto.OK
    }

    return AuditTrail(
        auditData = auditData,
        date = date,
        result = resultado,
        code = code
    )
}
