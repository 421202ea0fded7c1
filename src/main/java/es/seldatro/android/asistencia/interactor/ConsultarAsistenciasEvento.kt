package es.seldatro.android.asistencia.interactor

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import es.seldatro.android.asistencia.modelo.AsistenciaInfo
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia
import es.seldatro.android.asistencia.network.mappers.AsistenciaInfoMapper
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.asistencia.network.task.IGetAttendancesTask
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.commons.utils.livedata.Resource

/**
 * Caso de uso que permite consultar las asistencias a un evento
 *
 * @param repositorio Repositorio a través del cual se permite acceso a los datos que utiliza el
 * caso de uso
 */
class ConsultarAsistenciasEvento (repositorio: Repositorio) {

    /**
     * Cliente backend
     */
    private val mClienteBackend: ClienteBackendAsistencia =
        repositorio.clienteBackend

    /**
     * Asistencias
     */
    private val mAsistencias = MutableLiveData<Resource<List<AsistenciaInfo>>>()

    /**
     * Devuelve el objeto observable para consultar las asistencias al evento
     *
     * @return Observable para consultar las asistencias al evento
     */
    fun obtenerEventoObservable(): LiveData<Resource<List<AsistenciaInfo>>> {
        return mAsistencias
    }

    // ------ LLAMADAS AL BACKEND ------//

    /**
     * Consulta las asistencias
     *
     * @param eventId Identificador del evento
     */
    fun consultarAsistencias(eventId: String) {
        // Publishes loading with setValue, so this must be called on the main thread; observers
        // see loading before any backend result can arrive.
        mAsistencias.value = Resource.loading(null)
        consultarAsistenciasEnBackend(eventId)
    }

    /**
     * Consulta las asistencias del evento en el backend
     *
     * @param eventId Identificador del evento
     */
    private fun consultarAsistenciasEnBackend(eventId: String) {
        // The listener is registered on the shared client right before each request, replacing any
        // listener set earlier by this or another caller.
        mClienteBackend.setGetAttendancesTaskListener(crearGetAttendancesListener())
        mClienteBackend.doGetAttendancesAsync(eventId)
    }

    /**
     * Crea un listener para saber el resultado de la consulta de las asistencias
     *
     * @return Listener para saber cuándo consulta las asistencias
     */
    private fun crearGetAttendancesListener(): IGetAttendancesTask.Listener {
        return object : IGetAttendancesTask.Listener {
            override fun onGetAttendancesCompleted(result: List<AttendanceNetwork>?) {
                Log.d(TAG, "Consultado correctamente las asistencias a un evento")
                val listaAsistencias: List<AsistenciaInfo> =
                    AsistenciaInfoMapper.convertirAsistenciasDeBackend(result)
                // setValue here assumes the client calls back on the main thread; from any other
                // thread LiveData throws.
                mAsistencias.value = Resource.success(listaAsistencias)
            }

            override fun onGetAttendancesError(error: ErrorResponse) {
                Log.e(TAG, "Error al consultar las asistencias a un evento")
                // The error uses postValue while success uses setValue, so an error can reach
                // observers one main-loop turn later than a success would.
                mAsistencias.postValue(Resource.error(error.mensaje, null))
            }
        }
    }

    companion object {

        /**
         * Tag para los logs
         */
        private const val TAG = "Asistencia"

    }

}
