/*
 * Room row for an audit entry waiting to be sent, where result holds the ordinal of a
 * ResultadoAperturaSalto value.
 */
package es.seldatro.android.saltolock.data.db.dto

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "auditTrail")
data class AuditTrailDBDTO(
   val auditData: String?,
   val date: Date,
   val result: Int,
   val code: Int
) {
    /**
     * Left at 0 so that Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
