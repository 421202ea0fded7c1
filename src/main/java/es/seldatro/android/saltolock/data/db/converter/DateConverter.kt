/*
 * Converts between Date and epoch milliseconds for Room, passing null through in both directions.
 */
package es.seldatro.android.saltolock.data.db.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
