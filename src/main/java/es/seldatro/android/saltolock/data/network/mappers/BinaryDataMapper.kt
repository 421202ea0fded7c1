/*
 * Builds the domain SaltoBinaryData from a backend response. userId comes from the caller and the
 * other fields from the response, with extUserId renamed to saltoExtUserId.
 */
package es.seldatro.android.saltolock.data.network.mappers

import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData

fun convertirABinaryData(userId: String, dto: SaltoBinaryDataDTO): SaltoBinaryData =
    SaltoBinaryData(
        userId = userId,
        saltoExtUserId = dto.extUserId,
        binaryData = dto.binaryData,
        dataType = dto.dataType,
        installationID = dto.installationID,
        endDate = dto.endDate
    )
