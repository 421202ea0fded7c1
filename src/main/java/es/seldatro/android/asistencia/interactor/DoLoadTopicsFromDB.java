package es.seldatro.android.asistencia.interactor;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.List;

/**
 * Carga en memoria las actividades guardadas en la base de datos y las devuelve. Bloquea: se
 * ejecuta fuera del hilo principal.
 */
public class DoLoadTopicsFromDB extends UseCase<List<Topic>, Void> {

    public DoLoadTopicsFromDB(Repositorio repositorio) {
        super(repositorio);
    }

    @Override
    public List<Topic> execute(Void param) {
        return mRepositorio.cargarActividadesBD();
    }
}
