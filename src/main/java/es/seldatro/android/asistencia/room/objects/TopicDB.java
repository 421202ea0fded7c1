/*
 * Room entity for one activity row in the topics table, storing its three dates as epoch
 * milliseconds through DateConverter.
 */
package es.seldatro.android.asistencia.room.objects;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import es.seldatro.android.asistencia.room.converters.DateConverter;

import java.util.Date;

/**
 * Fila de la tabla de actividades (topics); sus sucesos están en la tabla sucesos.
 */
@Entity(tableName = "topics")
@TypeConverters(DateConverter.class)
public class TopicDB {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long id;

    @ColumnInfo(name = "id_topic")
    public String idTopic;

    @ColumnInfo(name = "nombre")
    public String nombre;

    @ColumnInfo(name = "info")
    public String info;

    @ColumnInfo(name = "tipo_origen")
    public int tipoOrigen;

    @NonNull
    @ColumnInfo(name = "fecha_inicio")
    public Date fechaInicio = new Date(0);

    @NonNull
    @ColumnInfo(name = "fecha_fin")
    public Date fechaFin = new Date(0);

    /**
     * Stored as 0 or 1, false by default.
     */
    @ColumnInfo(name = "sincronizado")
    public boolean sincronizado;

    @NonNull
    @ColumnInfo(name = "edit_time")
    public Date editTime = new Date(0);
}
