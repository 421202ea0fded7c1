/*
 * Room access to the stored key row: read it, delete it, or save it with replace-on-conflict, so a
 * new row with the same id overwrites the old one.
 */
package es.seldatro.android.saltolock.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO

@Dao
interface LlaveDAO {
    /**
     * Nullable, so an empty table gives null rather than an error.
     */
    @Query("SELECT * from llave")
    fun leerLlave(): LlaveDBDTO?

    @Query("DELETE from llave")
    fun deleteLlave()

    /**
     * Returns the row id that Room reports for the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateLlave(llave: LlaveDBDTO): Long
}
