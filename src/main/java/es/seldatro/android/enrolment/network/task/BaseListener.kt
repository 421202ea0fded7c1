package es.seldatro.android.enrolment.network.task

import es.seldatro.android.commons.network.objects.ErrorResponse

/**
 * Listener de una tarea de enrolment: recibe sus errores.
 */
interface BaseListener {
    fun onError(errorResponse: ErrorResponse)
}
