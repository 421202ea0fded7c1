/*
 * Contract implemented by GetPrivacyTask: getPrivacy starts the request and may throw
 * NetworkTaskException, cancel stops it, and Listener receives the response or an error, both of
 * which are nullable.
 */
package es.seldatro.android.asistencia.network.task

import es.seldatro.android.asistencia.network.objects.GetPrivacyResponse
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

interface IGetPrivacyTask {
    @Throws(NetworkTaskException::class)
    fun getPrivacy()
    fun cancel()

    interface Listener {
        fun onGetPrivacyCompleted(result: GetPrivacyResponse?)
        fun onGetPrivacyError(error: ErrorResponse?)
    }
}
