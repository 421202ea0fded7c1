/*
 * Reads, clears and adds configuracion rows; RepositorioDB replaces the settings by deleting all
 * and then inserting, inside one transaction.
 */
package es.seldatro.android.asistencia.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import es.seldatro.android.asistencia.room.objects.ConfigDB;

import java.util.List;

/**
 * Acceso a los parámetros generales guardados.
 */
@Dao
public interface ConfigDAO {

    /**
     * A conflicting row is skipped, not an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertParam(ConfigDB param);

    @Query("DELETE FROM configuracion")
    void deleteAllParams();

    @Query("SELECT * FROM configuracion")
    List<ConfigDB> getAllParams();
}
