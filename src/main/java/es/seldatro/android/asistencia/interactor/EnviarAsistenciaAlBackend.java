package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.task.ISignUpTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.room.mappers.RegistroAsistenciaMapper;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que registra una asistencia (marcaje) en un evento del servidor.
 */
public class EnviarAsistenciaAlBackend {

    private static final String TAG = "Asistencia";

    private final Repositorio mRepositorio;
    private final MutableLiveData<Resource<EventInfo>> mRegistro = new MutableLiveData<>();

    public EnviarAsistenciaAlBackend(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    public LiveData<Resource<EventInfo>> obtenerRegistroObservable() {
        return mRegistro;
    }

    /**
     * Registra la asistencia del propio usuario y, aceptada por el servidor, la guarda en la base
     * de datos con el tipo de usuario indicado. Se llama desde el hilo principal.
     */
    public void registrarYGuardarAsistencia(String eventId, SolicitudMarcaje marcaje, TipoUsuario tipoUsuario) {
        registrar(eventId, marcaje, tipoUsuario, true);
    }

    /**
     * Registra, desde la app del organizador, la asistencia de otra persona (identificada por el
     * documento del marcaje); no se guarda en el dispositivo. Se llama desde el hilo principal.
     */
    public void registrarAsistenciaDeAsistente(String eventId, SolicitudMarcaje marcaje) {
        registrar(eventId, marcaje, TipoUsuario.USUARIO_ORGANIZADOR, false);
    }

    private void registrar(String eventId, SolicitudMarcaje marcaje, TipoUsuario tipoUsuario, boolean guardar) {
        mRegistro.setValue(Resource.loading(null));
        ClienteBackendAsistencia cliente = mRepositorio.getClienteBackend();
        cliente.setSignUpTaskListener(new ISignUpTask.Listener() {
            @Override
            public void onSignUpCompleted(AttendanceEvent result) {
                if (result == null || result.getEvent() == null) {
                    mRegistro.postValue(Resource.error("El servidor no ha devuelto la asistencia registrada", null));
                    return;
                }
                EventInfo evento = ConversorBackend.convertirEventoConAsistenciaDeBackend(result);
                evento.setTipoUsuario(tipoUsuario);
                if (!guardar) {
                    mRegistro.postValue(Resource.success(evento));
                    return;
                }
                new Thread(() -> {
                    mRepositorio.guardarRegistroAsistenciaBD(
                            RegistroAsistenciaMapper.convertirADB(evento, mRepositorio.getUserId()));
                    mRegistro.postValue(Resource.success(evento));
                }).start();
            }

            @Override
            public void onSignUpError(ErrorResponse error) {
                Log.e(TAG, "Error al registrar una asistencia en el servidor");
                mRegistro.postValue(Resource.error(error.getMensajeCompleto(), null));
            }
        });
        cliente.doSignUpAsync(eventId, ConversorBackend.convertirMarcajeABackend(marcaje));
    }
}
