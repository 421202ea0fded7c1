package es.seldatro.android.asistencia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;

/**
 * ViewModel del resumen de una asistencia: el registro que se muestra y de dónde viene.
 */
public class AsistenciaResumenViewModel extends ViewModel {

    /**
     * De dónde viene el registro que se resume.
     */
    public enum OrigenMarcaje {
        ORIGEN_NUEVA_ASISTENCIA,
        ORIGEN_NUEVA_ASISTENCIA_MANUAL,
        ORIGEN_HISTORICO_ASISTENCIA
    }

    private final MutableLiveData<RegistroAsistencia> mAsistencia = new MutableLiveData<>();
    private OrigenMarcaje mOrigenMarcaje = OrigenMarcaje.ORIGEN_HISTORICO_ASISTENCIA;

    public LiveData<RegistroAsistencia> getAsistenciaObservable() {
        return mAsistencia;
    }

    public void setAsistencia(RegistroAsistencia asistencia) {
        mAsistencia.setValue(asistencia);
    }

    public OrigenMarcaje getOrigenMarcaje() {
        return mOrigenMarcaje;
    }

    public void setOrigenMarcaje(OrigenMarcaje origenMarcaje) {
        mOrigenMarcaje = origenMarcaje;
    }
}
