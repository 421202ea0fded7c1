/*
 * Opens an attendance event on the backend from an AperturaEvento and, once it is open, saves the
 * organizer's registration locally before publishing the event. The registration taken from the
 * apertura receives the new event id and, when the server sends one, the server time; it is then
 * mapped for the database together with the current user id on a background thread. Loading,
 * errors and success all pass through a single LiveData.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.task.IOpenEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.room.mappers.RegistroAsistenciaMapper;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que abre un evento de asistencia en el servidor. Abierto, el registro del
 * organizador se guarda en la base de datos con el id del evento y la hora del servidor, y se
 * publica el evento.
 */
public class DoOpenEvent {

    private static final String TAG = "Asistencia";

    private final Repositorio mRepositorio;
    private final MutableLiveData<Resource<EventInfo>> mEvento = new MutableLiveData<>();

    public DoOpenEvent(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    public LiveData<Resource<EventInfo>> obtenerEventoObservable() {
        return mEvento;
    }

    /**
     * Se llama desde el hilo principal.
     */
    public void crearNuevoEvento(AperturaEvento apertura) {
        // Observers see loading first; setValue must run on the main thread.
        mEvento.setValue(Resource.loading(null));
        ClienteBackendAsistencia cliente = mRepositorio.getClienteBackend();
        cliente.setOpenEventTaskListener(new IOpenEventTask.Listener() {
            @Override
            public void onOpenEventCompleted(AttendanceEvent result) {
                // Both a null response and a response without an event are errors, because the
                // conversion and the event id need the event.
                if (result == null || result.getEvent() == null) {
                    mEvento.postValue(Resource.error("El servidor no ha devuelto el evento abierto", null));
                    return;
                }
                EventInfo evento = ConversorBackend.convertirEventoConAsistenciaDeBackend(result);
                // The registration is linked to the opened event by its id.
                RegistroAsistencia registro = apertura.getRegistroAsistencia();
                registro.setEventId(evento.getEventId());
                // Without a server time the registration keeps the date it already had.
                if (evento.getServerTime() != null) {
                    registro.setFecha(evento.getServerTime());
                }
                // The database write runs off the main thread, and success is posted only after
                // the registration has been saved.
                new Thread(() -> {
                    mRepositorio.guardarRegistroAsistenciaBD(
                            RegistroAsistenciaMapper.convertirADB(registro, mRepositorio.getUserId()));
                    mEvento.postValue(Resource.success(evento));
                }).start();
            }

            @Override
            public void onOpenEventError(ErrorResponse error) {
                Log.e(TAG, "Error al abrir un evento en el servidor");
                // The error carries the server's full message and no data; nothing is saved.
                mEvento.postValue(Resource.error(error.getMensajeCompleto(), null));
            }
        });
        // The apertura is converted to the backend format only when the request is sent, after the
        // listener is registered.
        cliente.doOpenEventAsync(ConversorBackend.convertirAperturaEventoABackend(apertura));
    }
}
