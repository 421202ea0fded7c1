package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Reopens a closed attendance event; the answer is the reopened event. cancel stops the request in flight.
 */
interface IReopenEventTask {
    @Throws(NetworkTaskException::class)
    fun reopenEvent(eventId: String)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onReopenEventCompleted(result: EventNetwork?)
        fun onReopenEventError(error: ErrorResponse)
    }
}
