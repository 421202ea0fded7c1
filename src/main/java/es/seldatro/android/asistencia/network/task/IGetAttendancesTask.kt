package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Lists the attendances registered in an event. cancel stops the request in flight.
 */
interface IGetAttendancesTask {
    @Throws(NetworkTaskException::class)
    fun getAttendances(eventId: String)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onGetAttendancesCompleted(result: List<AttendanceNetwork>?)
        fun onGetAttendancesError(error: ErrorResponse)
    }
}
