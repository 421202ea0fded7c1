/*
 * Inserts attendance records and fetches one user's records for a role within an inclusive date
 * range, newest first, or oldest first when also filtered by attendee type.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;

import java.util.Date;
import java.util.List;

/**
 * Acceso a los registros de asistencia guardados.
 */
@Dao
public interface RegistroAsistenciaDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertRegistroAsistenciaDB(RegistroAsistenciaDB registroAsistenciaDB);

    /**
     * Both bounds are inclusive, so Repositorio passes 00:00:00.000 to 23:59:59.999 of one day; a
     * record stamped at the next midnight falls outside.
     */
    @Query("SELECT * FROM asistencias WHERE user_id = :usuario AND tipo_usuario = :tipoUsuario AND fecha >= :desde AND fecha <= :hasta ORDER BY fecha DESC")
    List<RegistroAsistenciaDB> leerRegistrosEntreFechasDESC(String usuario, int tipoUsuario, Date desde, Date hasta);

    @Query("SELECT * FROM asistencias WHERE user_id = :usuario AND tipo_usuario = :tipoUsuario AND tipo_asistente = :tipoAsistente AND fecha >= :desde AND fecha <= :hasta ORDER BY fecha ASC")
    List<RegistroAsistenciaDB> leerRegistrosEntreFechas(String usuario, int tipoUsuario, int tipoAsistente, Date desde, Date hasta);
}
