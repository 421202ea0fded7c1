/*
 * Room access to the queue of audit entries waiting to be sent. Entries are inserted one at a
 * time, then read together and deleted together.
 */
package es.seldatro.android.saltolock.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO

@Dao
interface AuditTrailDAO {
    /**
     * Deletes every row in the table, not only the rows returned by an earlier read.
     */
    @Query("DELETE from auditTrail")
    fun borrarAuditTrailsPendientes()

    @Query("SELECT * from auditTrail")
    fun leerAuditTrailsPendientes(): List<AuditTrailDBDTO>

    @Insert
    fun guardarAuditTrailPendiente(auditTrail: AuditTrailDBDTO)
}
