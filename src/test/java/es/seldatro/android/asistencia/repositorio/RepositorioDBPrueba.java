package es.seldatro.android.asistencia.repositorio;

import es.seldatro.android.asistencia.room.AsistenciaDB;

/** Test access to the package-private RepositorioDB constructor over a given database. */
public final class RepositorioDBPrueba {

    private RepositorioDBPrueba() {
    }

    public static RepositorioDB crear(AsistenciaDB db) {
        return new RepositorioDB(db);
    }
}
