package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Registers an attendance (a mark) in an event; the answer is the event with that attendance. cancel stops the request in flight.
 */
interface ISignUpTask {
    @Throws(NetworkTaskException::class)
    fun signUp(eventId: String, request: MarcajeNetwork)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onSignUpCompleted(result: AttendanceEvent?)
        fun onSignUpError(error: ErrorResponse)
    }
}
