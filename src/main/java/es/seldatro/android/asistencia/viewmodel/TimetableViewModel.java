package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.repositorio.Repositorio;

/**
 * ViewModel de la edición del horario de una actividad: guarda la actividad elegida en la agenda.
 */
public class TimetableViewModel extends ViewModel {

    private final Repositorio mRepositorio;
    private Topic mTopic;

    TimetableViewModel(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    public void establecerTopic(Topic topic) {
        mTopic = topic;
    }

    public Topic obtenerTopic() {
        return mTopic;
    }
}
