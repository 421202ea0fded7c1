package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.AddTopicRequest
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Creates a new activity (topic) in the backend; the answer is the topic as stored there. cancel stops the request in flight.
 */
interface IAddTopicTask {
    @Throws(NetworkTaskException::class)
    fun addTopic(request: AddTopicRequest)
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onAddTopicCompleted(result: MemberTopic?)
        fun onAddTopicError(error: ErrorResponse)
    }
}
