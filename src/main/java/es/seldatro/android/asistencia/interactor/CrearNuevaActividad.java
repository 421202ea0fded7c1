/*
 * Creates a new activity on the backend from a Topic, then stores the returned activity locally
 * and reloads the activity list before reporting success. execute sets loading, registers a
 * listener on the repository's backend client and starts the request, and it always returns null
 * because the outcome arrives through the LiveData. The database work runs on a new background
 * thread, so success is posted only after both saving and reloading have finished.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackend;
import es.seldatro.android.asistencia.network.objects.MemberTopic;
import es.seldatro.android.asistencia.network.task.IAddTopicTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

/**
 * Caso de uso que crea una actividad nueva en el servidor y, creada allí, la guarda en la base de
 * datos; el resultado es la actividad tal como la devuelve el servidor.
 */
public class CrearNuevaActividad extends UseCase<Void, Topic> {

    private static final String TAG = "Asistencia";

    private final MutableLiveData<Resource<Topic>> mActividad = new MutableLiveData<>();

    public CrearNuevaActividad(Repositorio repositorio) {
        super(repositorio);
    }

    public LiveData<Resource<Topic>> obtenerActividadObservable() {
        return mActividad;
    }

    /**
     * Se llama desde el hilo principal.
     */
    @Override
    public Void execute(Topic topic) {
        // setValue requires the main thread; the later updates come from callbacks or a worker
        // thread and use postValue.
        mActividad.setValue(Resource.loading(null));
        ClienteBackendAsistencia cliente = mRepositorio.getClienteBackend();
        cliente.setAddTopicTaskListener(new IAddTopicTask.Listener() {
            @Override
            public void onAddTopicCompleted(MemberTopic result) {
                // A null response is reported as an error and nothing is written to the database.
                if (result == null) {
                    mActividad.postValue(Resource.error("El servidor no ha devuelto la actividad creada", null));
                    return;
                }
                // What is stored and published is the server's version of the activity, not the
                // Topic passed to execute.
                Topic creada = ConversorBackend.convertirActividadDeBackend(result);
                // Saving comes before reloading so the reloaded list already contains the new
                // activity; both block, hence the separate thread.
                new Thread(() -> {
                    mRepositorio.guardarActividadBD(creada);
                    mRepositorio.cargarActividadesBD();
                    // Success is posted only after the save and the reload have both returned.
                    mActividad.postValue(Resource.success(creada));
                }).start();
            }

            @Override
            public void onAddTopicError(ErrorResponse error) {
                Log.e(TAG, "Error al crear una actividad en el servidor");
                mActividad.postValue(Resource.error(error.getMensajeCompleto(), null));
            }
        });
        cliente.doAddTopicAsync(ConversorBackend.convertirNuevaActividadABackend(topic));
        // The result is delivered through obtenerActividadObservable, never through this return
        // value.
        return null;
    }
}
