package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Fetches an event by its id, or by its attendance code when isCode is true. cancel stops the request in flight.
 */
interface IGetEventTask {
    @Throws(NetworkTaskException::class)
    fun getEvent(eventIdOrCode: String, isCode: Boolean)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onGetEventCompleted(result: EventNetwork?)
        fun onGetEventError(error: ErrorResponse)
    }
}
