package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.repositorio.Repositorio;

/**
 * ViewModel de la pantalla de histórico de asistencias (navigation_history), que lee del
 * repositorio compartido.
 */
public class HistoryViewModel extends ViewModel {

    private final Repositorio mRepositorio;

    HistoryViewModel(Repositorio repositorio) {
        mRepositorio = repositorio;
    }
}
