package es.seldatro.android.enrolment.network.task

import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.tui.network.task.LoggedTask

/**
 * Tarea de enrolment con sesión en el servidor Seldatro; sus errores van a su listener.
 */
abstract class EnrolmentLoggedTask : LoggedTask() {

    abstract fun getListener(): BaseListener?

    override fun onError(errorResponse: ErrorResponse) {
        getListener()?.onError(errorResponse)
    }
}
