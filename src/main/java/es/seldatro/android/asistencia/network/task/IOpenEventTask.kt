package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Opens a new attendance event; the answer is the event with the organiser's attendance. cancel stops the request in flight.
 */
interface IOpenEventTask {
    @Throws(NetworkTaskException::class)
    fun openEvent(request: OpenEventRequestNetwork)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onOpenEventCompleted(result: AttendanceEvent?)
        fun onOpenEventError(error: ErrorResponse)
    }
}
