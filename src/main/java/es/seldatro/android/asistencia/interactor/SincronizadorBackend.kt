package es.seldatro.android.asistencia.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.seldatro.android.asistencia.modelo.Topic
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.mappers.ConversorBackend
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest
import es.seldatro.android.asistencia.network.task.ILoadTopicsTask
import es.seldatro.android.asistencia.network.task.ISendTopicsTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

import java.util.Date

/**
 * Sincronizar datos del [Topic] con el servidor.
 *
 * @property mRepositorio Repositorio
 */
class SincronizadorBackend(private val mRepositorio: Repositorio) {

    // ------ PRESENTADOR ------//

    /**
     * Fecha para la que se debe consultar las actividades tras sincronizar las mismas con el
     * backend
     */
    private var mFechaConsultaTrasSincro: Date? = null

    /**
     * Cliente backend
     */
    private val mClienteBackend: ClienteBackendAsistencia = mRepositorio.clienteBackend

    /**
     * Lista de actividades del día
     */
    private val mActividades = MutableLiveData<Resource<List<ISucesoDiario>>>()

    /**
     * Devuelve el objeto observable para consultar las actividades del día
     *
     * @return Observable para consultar las actividades del día
     */
    fun obtenerActividadesDia(): LiveData<Resource<List<ISucesoDiario>>> {
        return mActividades
    }

    /**
     * Asigna la fecha para la que se deben consultar los topics tras realizar la sincronización
     *
     * @param fechaConsulta Fecha a consultar los topics tras la sincronización
     */
    fun setFechaConsultaTranSincro(fechaConsulta: Date?) {
        mFechaConsultaTrasSincro = fechaConsulta
    }

    // ------ LLAMADAS AL BACKEND ------//
    /**
     * Se conecta al backend y pide la lista de actividades
     */
    fun solicitarTopicsAlBackendAsync() {
        // Loading is set on the calling thread with setValue, so callers must be on the main
        // thread; the sync itself runs on a new thread.
        mActividades.value = Resource.loading(null)
        Thread {
            sincronizarTopicsConBackend(true)
        }.start()
    }

    /**
     * Se conecta al backend para enviar y recibir las actividades (topics)
     */
    fun sincronizarTopicsConBackendAsync() {
        mActividades.value = Resource.loading(null)
        Thread {
            sincronizarTopicsConBackend(false)
        }.start()
    }

    /**
     * Crea el listener para las llamadas al backend para recibir la lista de topics
     */
    private fun crearLoadTopicTaskListener(): ILoadTopicsTask.Listener {
        return object : ILoadTopicsTask.Listener {
            override fun onLoadCompleted(result: List<MemberTopic>?) {
                Log.i(TAG, "Recibidas actividades del servidor correctamente")
                actualizarActividadesDiaAsync(result)
            }

            override fun onLoadError(error: ErrorResponse?) {
                Log.e(TAG, "Error al recibir las actividades del servidor")
                actualizarActividadesDiaConErrorAsync(error)
            }
        }
    }

    /**
     * Actualiza las actividades del día
     *
     * @param actividades Actividades recibidas del backend
     */
    private fun actualizarActividadesDiaAsync(actividades: List<MemberTopic>?) {
        // Runs on its own thread because the database steps block and the listener may be called
        // on the main thread.
        Thread {
            // Order matters: received topics are saved first, then reloaded from the database,
            // then read for the date, so the published list reflects the new server data.
            DoSaveTopicsToDB(mRepositorio).execute(actividades)
            DoLoadTopicsFromDB(mRepositorio).execute(null)
            val listaActividades: List<ISucesoDiario> =
                consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
            // postValue is used because this runs off the main thread.
            mActividades.postValue(Resource.success(listaActividades))
        }.start()
    }

    /**
     * Consulta las actividades del día en la BD y las publica por el observable
     * en caso de que haya habido error en el servidor. La idea es obtener lo último que se le ha
     * notificado al usuario es las ficha de actividades
     *
     * @param error Información del error que se ha producido en el servidor
     */
    private fun actualizarActividadesDiaConErrorAsync(error: ErrorResponse?) {
        Thread {
            // Nothing is saved on error; the list published with the error is whatever the
            // database already holds, so the user still sees the last known activities.
            DoLoadTopicsFromDB(mRepositorio).execute(null)
            val listaActividades: List<ISucesoDiario> =
                consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
            // Throws if the listener passes a null error, since onLoadError accepts a nullable
            // ErrorResponse.
            mActividades.postValue(Resource.error(error!!.mensaje, listaActividades))
        }.start()
    }

    /**
     * Consulta las actividades para una fecha concreta
     *
     * @param fecha Fecha para la que se quiere dichas activiades
     */
    private fun consultarActividadesDiaInterno(fecha: Date?): List<ISucesoDiario> {
        return DoReadTopics(mRepositorio).execute(fecha)
    }

    /**
     * Comprueba si hay que enviar topics al backend y, en caso afirmativo, los envía. Si no, se
     * pide la lista de topics
     *
     * @param solicitarTopicsAlBackend Si es true, se solicitará la lista de topics si no hay que
     * sincronizar con el servidor
     */
    private fun sincronizarTopicsConBackend(solicitarTopicsAlBackend: Boolean) {
        // Pending local edits always take priority: while any exist they are sent and the response
        // replaces a plain load, even when solicitarTopicsAlBackend is true.
        val topicsNoSincronizadas: List<Topic> = mRepositorio.leerActivicadesNoSyncBD()

        if (topicsNoSincronizadas.size > 0) {
            Log.d(TAG, "Existen actividades pendientes de sincronizar")
            val topicsEditados: MutableList<SetTopicsRequest> =
                ConversorBackend.convertirActividadesEditadasABackend(topicsNoSincronizadas)
            // The send and load paths register different listeners on the same client, so a
            // concurrent call from the other path replaces this one.
            mClienteBackend.setSendTopicsTaskListener(crearSendTopicsTaskListener())
            mClienteBackend.doSendTopicsAsync(topicsEditados)
        } else {
            Log.d(TAG, "No hay actividades pendientes de sincronizar")
            if (solicitarTopicsAlBackend) {
                mClienteBackend.setLoadTopicTaskListener(crearLoadTopicTaskListener())
                mClienteBackend.doLoadTopicsAsync()
            } else {
                Log.d(TAG, "Se han leido los horarios de la actividad")
                // With nothing pending and no backend request, the list is rebuilt from the
                // database only; this runs on the background thread started by the caller.
                DoLoadTopicsFromDB(mRepositorio).execute(null)
                // Consulta la información de la fecha indicada
                val actividades: List<ISucesoDiario> = consultarActividadesDiaInterno(mFechaConsultaTrasSincro)
                // Avisa al presentador de las nuevas actividades por el observable
                mActividades.postValue(Resource.success(actividades))
            }
        }
    }

    /**
     * Crea el listener necesario para conectar el backend para enviar topics
     */
    private fun crearSendTopicsTaskListener(): ISendTopicsTask.Listener {
        return object : ISendTopicsTask.Listener {
            override fun onSentCompleted(result: List<MemberTopic>?) {
                Log.i(TAG, "Se han enviado actividades sin sincronizar al servidor.")
                Log.i(TAG, "Se han recibido actividades actualizadas desde el servidor")
                // The send response is treated as the updated topic list and goes through the same
                // save-and-reload path as a normal load.
                actualizarActividadesDiaAsync(result)
            }

            override fun onSentError(error: ErrorResponse) {
                Log.e(TAG, "No se ha podido enviar los topics al servidor")
                actualizarActividadesDiaConErrorAsync(error)
            }
        }
    }

    companion object {

        /**
         * Tag para logs
         */
        private const val TAG = "Asistencia"

    }

}
