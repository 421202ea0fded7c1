/*
 * Room database holding the audit and key tables. Room generates the implementations behind the
 * two abstract DAO properties, and Date columns are stored as millisecond timestamps through
 * DateConverter.
 */
package es.seldatro.android.saltolock.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import es.seldatro.android.saltolock.data.db.converter.DateConverter
import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO

@Database(
    entities = [
        AuditTrailDBDTO::class,
        LlaveDBDTO::class
    ],
    version = SaltoDB.VERSION
)

/**
 * Lets the Date fields in both entities map to nullable Long columns.
 */
@TypeConverters(DateConverter::class)
abstract class SaltoDB : RoomDatabase() {
    abstract val llaveDao: LlaveDAO
    abstract val auditTrailDao: AuditTrailDAO

    companion object {
        const val DB_NAME = "salto_db"
        /**
         * Room compares this number with the schema version stored on the device when it opens the
         * database, so any schema change must raise it.
         */
        const val VERSION = 2
    }
}
