/*
 * Room entity for one attendance row in the asistencias table, with public fields Room reads and
 * writes directly and the two Date columns stored through DateConverter as epoch milliseconds.
 */
package es.seldatro.android.asistencia.room.objects;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import es.seldatro.android.asistencia.room.converters.DateConverter;

import java.util.Date;

/**
 * Fila de la tabla de asistencias: un registro de asistencia del usuario userId. Los tipos se
 * guardan como enteros (ver RegistroAsistenciaMapper).
 */
@Entity(tableName = "asistencias")
@TypeConverters(DateConverter.class)
public class RegistroAsistenciaDB {

    /**
     * Null before insert, so Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long id;

    @ColumnInfo(name = "fecha")
    public Date fecha;

    /**
     * Room stores booleans as INTEGER 0 or 1; the coordinate columns below are primitives, so a
     * row without a position keeps their default 0 in them.
     */
    @ColumnInfo(name = "hay_ubicacion")
    public boolean hayUbicacion;

    /**
     * Nullable: DateConverter writes null as NULL and reads NULL back as null.
     */
    @ColumnInfo(name = "fecha_ubicacion")
    public Date fechaUbicacion;

    /**
     * A double, not a Double, so this column can never hold NULL.
     */
    @ColumnInfo(name = "latitud")
    public double latitud;

    @ColumnInfo(name = "longitud")
    public double longitud;

    @ColumnInfo(name = "exactitud")
    public float exactitud;

    @ColumnInfo(name = "id_topic")
    public String idTopic;

    @ColumnInfo(name = "nombre_topic")
    public String nombreTopic;

    @ColumnInfo(name = "tipo_origen_topic")
    public int tipoOrigenTopic;

    @ColumnInfo(name = "hora_inicio")
    public String horaInicio;

    @ColumnInfo(name = "hora_fin")
    public String horaFin;

    @ColumnInfo(name = "info")
    public String info;

    @ColumnInfo(name = "observaciones")
    public String observaciones;

    @ColumnInfo(name = "tipo")
    public int tipo;

    @ColumnInfo(name = "user_id")
    public String userId;

    @ColumnInfo(name = "tipo_usuario")
    public int tipoUsuario;

    @ColumnInfo(name = "event_id")
    public String eventId;

    @ColumnInfo(name = "modo")
    public int modo;

    @ColumnInfo(name = "tipo_asistente")
    public int tipoAsistente;

    /**
     * Defaults to false, stored as 0, for rows created without setting it.
     */
    @ColumnInfo(name = "sincronizado")
    public boolean sincronizado;
}
