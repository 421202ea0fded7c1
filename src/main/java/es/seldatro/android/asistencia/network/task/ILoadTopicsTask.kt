package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Loads the activities (topics) of the user with their calendars. cancel stops the request in flight.
 */
interface ILoadTopicsTask {
    @Throws(NetworkTaskException::class)
    fun loadTopics()
    fun cancel()

    interface Listener {
        // result may be null when the server answers successfully with no body.
        fun onLoadCompleted(result: List<MemberTopic>?)
        fun onLoadError(error: ErrorResponse?)
    }
}
