/*
 * Reopens a closed attendance event on the server and reports the outcome through one observable
 * LiveData. `reabrirEvento` first publishes a loading state. It then takes the backend client from
 * the repository, registers a listener on it and starts the asynchronous request. The listener's
 * callbacks publish either a success holding the converted event or an error with a message.
 * Observers of `obtenerEventoAbiertoObservable` therefore see loading followed by exactly one
 * outcome per request.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.IReopenEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que vuelve a abrir en el servidor un evento de asistencia cerrado.
 */
public class ReabrirEvento {

    private static final String TAG = "Asistencia";

    private final Repositorio mRepositorio;
    /**
     * One LiveData shared by every call, so each new reopening overwrites the state that the
     * previous one left behind.
     */
    private final MutableLiveData<Resource<EventInfoBase>> mEventoAbierto = new MutableLiveData<>();

    public ReabrirEvento(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    public LiveData<Resource<EventInfoBase>> obtenerEventoAbiertoObservable() {
        return mEventoAbierto;
    }

    /**
     * Se llama desde el hilo principal.
     */
    public void reabrirEvento(String eventId) {
        // `setValue` must run on the main thread, which is why the method must be called from
        // there; the loading state carries no data.
        mEventoAbierto.setValue(Resource.loading(null));
        ClienteBackendAsistencia cliente = mRepositorio.getClienteBackend();
        // The listener is set before `doReopenEventAsync` starts, so the callback is in place
        // before any result can arrive.
        cliente.setReopenEventTaskListener(new IReopenEventTask.Listener() {
            @Override
            public void onReopenEventCompleted(EventNetwork result) {
                // A missing event from the server becomes an error state, so null is never passed
                // to the converter.
                if (result == null) {
                    mEventoAbierto.postValue(Resource.error("El servidor no ha devuelto el evento", null));
                    return;
                }
                // `postValue` may be called from a background thread and delivers the value on the
                // main thread, so it is used inside the callbacks.
                mEventoAbierto.postValue(Resource.success(ConversorBackend.convertirEventoDeBackend(result)));
            }

            @Override
            public void onReopenEventError(ErrorResponse error) {
                // The event id comes from the method parameter and appears in the log line to
                // identify which reopening failed.
                Log.e(TAG, "Error al reabrir el evento " + eventId);
                // The error state carries the full message from the response and no data.
                mEventoAbierto.postValue(Resource.error(error.getMensajeCompleto(), null));
            }
        });
        cliente.doReopenEventAsync(eventId);
    }
}
