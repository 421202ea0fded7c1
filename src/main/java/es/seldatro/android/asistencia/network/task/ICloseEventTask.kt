package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Closes an open attendance event; the answer is the closed event. cancel stops the request in flight.
 */
interface ICloseEventTask {
    @Throws(NetworkTaskException::class)
    fun closeEvent(eventId: String)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onCloseEventCompleted(result: EventNetwork?)
        fun onCloseEventError(error: ErrorResponse)
    }
}
