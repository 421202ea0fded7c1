/*
 * Closes an attendance event on the backend and reports loading, success or error through one
 * LiveData, each state wrapped in an Evento so the view handles it once. cerrarEvento sets loading
 * synchronously, registers a close listener on the repository's backend client and then starts the
 * asynchronous request. Results from the callbacks are published with postValue.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.ICloseEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que cierra un evento de asistencia en el servidor. Cada estado se publica como un
 * {@link Evento}, para que la vista lo atienda una sola vez.
 */
public class CerrarEvento {

    private static final String TAG = "Asistencia";

    private final Repositorio mRepositorio;
    /**
     * Holds only the latest state; each call starts by replacing it with loading.
     */
    private final MutableLiveData<Evento<Resource<EventInfoBase>>> mEventoCerrado = new MutableLiveData<>();

    public CerrarEvento(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    public LiveData<Evento<Resource<EventInfoBase>>> obtenerEventoCerradoObservable() {
        return mEventoCerrado;
    }

    /**
     * Se llama desde el hilo principal.
     */
    public void cerrarEvento(String eventId) {
        // setValue is allowed only on the main thread, which is why the callbacks below use
        // postValue instead.
        mEventoCerrado.setValue(new Evento<>(Resource.loading(null)));
        ClienteBackendAsistencia cliente = mRepositorio.getClienteBackend();
        // The listener is registered before the request starts, so the callbacks are in place when
        // the request runs.
        cliente.setCloseEventTaskListener(new ICloseEventTask.Listener() {
            @Override
            public void onCloseEventCompleted(EventNetwork result) {
                // A null response still counts as success, with a null event inside the Resource.
                EventInfoBase evento = result != null ? ConversorBackend.convertirEventoDeBackend(result) : null;
                mEventoCerrado.postValue(new Evento<>(Resource.success(evento)));
            }

            @Override
            public void onCloseEventError(ErrorResponse error) {
                Log.e(TAG, "Error al cerrar el evento " + eventId);
                // The error carries the server's full message and no data.
                mEventoCerrado.postValue(new Evento<>(Resource.error(error.getMensajeCompleto(), null)));
            }
        });
        cliente.doCloseEventAsync(eventId);
    }
}
