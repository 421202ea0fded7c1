package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AddMemberRequest
import es.seldatro.android.asistencia.network.objects.AddMemberResponse
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Registers the user in the attendance service; the answer carries the user's role. cancel stops the request in flight.
 */
interface IAddMemberTask {
    @Throws(NetworkTaskException::class)
    fun addMember(request: AddMemberRequest)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onAddMemberCompleted(result: AddMemberResponse?)
        fun onAddMemberError(error: ErrorResponse)
    }
}
