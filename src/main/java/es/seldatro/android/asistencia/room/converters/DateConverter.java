package es.seldatro.android.asistencia.room.converters;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Conversión de fechas a milisegundos (columnas INTEGER) y de vuelta; null se mantiene null.
 */
public final class DateConverter {

    private DateConverter() {
    }

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
