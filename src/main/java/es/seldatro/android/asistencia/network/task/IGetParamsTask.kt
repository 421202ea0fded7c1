package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Fetches the general configuration parameters of the attendance service. cancel stops the request in flight.
 */
interface IGetParamsTask {
    @Throws(NetworkTaskException::class)
    fun getParams()
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onGetCompleted(result: GeneralParamsBackend?)
        fun onGetError(error: ErrorResponse)
    }
}
