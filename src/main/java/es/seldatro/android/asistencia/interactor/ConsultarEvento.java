/*
 * Fetches one attendance event from the backend, identified either by its event id or by an
 * attendance code, and publishes loading, success or error through one LiveData. Both public entry
 * points go through consultar, which differs only in the esCodigo flag passed to the client. Each
 * request overwrites the previous state, and the values are not wrapped in Evento, so an observer
 * that attaches later receives the latest state again.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.EventNetwork;
import es.seldatro.android.asistencia.network.task.IGetEventTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que consulta en el servidor un evento de asistencia, por su id o por su código de
 * asistencia.
 */
public class ConsultarEvento {

    private static final String TAG = "Asistencia";

    private final Repositorio mRepositorio;
    private final MutableLiveData<Resource<EventInfoBase>> mEvento = new MutableLiveData<>();

    public ConsultarEvento(Repositorio repositorio) {
        mRepositorio = repositorio;
    }

    public LiveData<Resource<EventInfoBase>> obtenerEventoObservable() {
        return mEvento;
    }

    /**
     * Se llama desde el hilo principal.
     */
    public void consultarEvento(String eventId) {
        consultar(eventId, false);
    }

    /**
     * Busca el evento con ese código de asistencia. Se llama desde el hilo principal.
     */
    public void verificarCodigoAsistencia(String codigo) {
        // Same path as consultarEvento; true tells the client to treat the string as an attendance
        // code rather than an event id.
        consultar(codigo, true);
    }

    private void consultar(String idOCodigo, boolean esCodigo) {
        // setValue is main-thread only; the callbacks use postValue.
        mEvento.setValue(Resource.loading(null));
        ClienteBackendAsistencia cliente = mRepositorio.getClienteBackend();
        cliente.setGetEventTaskListener(new IGetEventTask.Listener() {
            @Override
            public void onGetEventCompleted(EventNetwork result) {
                // A null response is turned into an error here, so observers never receive a
                // success without an event.
                if (result == null) {
                    mEvento.postValue(Resource.error("El servidor no ha devuelto el evento", null));
                    return;
                }
                mEvento.postValue(Resource.success(ConversorBackend.convertirEventoDeBackend(result)));
            }

            @Override
            public void onGetEventError(ErrorResponse error) {
                Log.e(TAG, "Error al consultar el evento " + idOCodigo);
                // The log names the id or code that was requested; the Resource carries the
                // server's full message.
                mEvento.postValue(Resource.error(error.getMensajeCompleto(), null));
            }
        });
        // Starts the request only after the listener is registered.
        cliente.doGetEventAsync(idOCodigo, esCodigo);
    }
}
