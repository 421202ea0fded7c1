package es.seldatro.android.asistencia.room;

import androidx.room.RoomDatabase;

/**
 * Room builds the concrete subclass; each abstract getter returns one DAO bound to this database
 * instance.
 */
public abstract class AsistenciaDB extends RoomDatabase {

    public static final String DB_NAME = "asistencia_db";
    /**
     * Holds 5, the same number the open helper delegate passes as the schema version.
     */
    static final int VERSION_2 = 5;

    /**
     * DAO para acceder a los topics de la base de datos.
     *
     * @return DAO de Topics
     */
    public abstract TopicsDAO getTopicsDao();

    /**
     * DAO para acceder a los registros de las asistencias a la base de datos.
     *
     * @return DAO de RegistroAsistencia
     */
    public abstract RegistroAsistenciaDAO getRegistroAsistenciaDao();

    /**
     * DAO para acceder a los datos de configuración a la base de datos.
     *
     * @return DAO de Config
     */
    public abstract ConfigDAO getConfigDao();
}
