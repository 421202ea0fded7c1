package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Sends the calendars edited on the device; the answer is the updated list of topics. cancel stops the request in flight.
 */
interface ISendTopicsTask {
    @Throws(NetworkTaskException::class)
    fun sendTopics(topicsEditados: List<SetTopicsRequest>)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onSentCompleted(result: List<MemberTopic>?)
        fun onSentError(error: ErrorResponse)
    }
}
