/*
 * Contract for sending an acceptance stamped with a given instant. addAcceptance may throw
 * NetworkTaskException, and the outcome arrives through Listener, whose success callback carries
 * no data.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.util.Date

interface IAddAcceptanceTask {
    @Throws(NetworkTaskException::class)
    fun addAcceptance(instante: Date)
    fun cancel()

    interface Listener {
        fun onAddAcceptanceCompleted()
        fun onAddAcceptanceError(error: ErrorResponse)
    }
}
