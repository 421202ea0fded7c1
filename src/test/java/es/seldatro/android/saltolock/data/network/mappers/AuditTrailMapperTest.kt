/*
 * Checks AuditTrail conversions to and from its database row, where the opening result is an
 * integer, and to the backend object, where result and code travel as text.
 */
package es.seldatro.android.saltolock.data.network.mappers

import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.domain.model.AuditTrail
import es.seldatro.android.saltolock.domain.model.ResultadoAperturaSalto

import java.util.Date

import org.junit.Assert.assertEquals
import org.junit.Test

class AuditTrailMapperTest {

    @Test
    fun theResultIsStoredByOrdinalAndAnUnknownOneReadsAsOk() {
        val trail = AuditTrail("AUD", Date(5), ResultadoAperturaSalto.TIMEOUT, 410)
        val fila = trail.convertToDBDTO()
        // TIMEOUT is stored as ordinal 2, and the row converts back to an equal trail.
        assertEquals(2, fila.result)
        assertEquals(trail, fila.convertToData())

        // An integer with no matching result, 7 here, reads back as OK.
        val desconocido = AuditTrailDBDTO("AUD", Date(5), 7, 3).convertToData()
        assertEquals(ResultadoAperturaSalto.OK, desconocido.result)
    }

    @Test
    fun theBackendGetsResultAndCodeAsTextAndNoDoorOrUser() {
        val dto = AuditTrail(null, Date(5), ResultadoAperturaSalto.ERROR, 12).convertToBackendDTO()
        // Door and user display are both sent as 0.
        assertEquals(0, dto.showDoor)
        assertEquals(0, dto.showUser)
        assertEquals("ERROR", dto.extraFields!!.result)
        assertEquals("12", dto.extraFields!!.code)
        assertEquals(Date(5), dto.extraFields!!.date)
    }
}
