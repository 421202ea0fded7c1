package es.seldatro.android.enrolment.network.task

import es.seldatro.android.enrolment.network.objects.TuiEnrolment

/**
 * Recibe el enrolment que devuelve el servidor; puede ser null aunque la respuesta sea correcta.
 */
interface ISetEnrolmentListener : BaseListener {
    fun onSetEnrollmentCompleted(tuiEnrolment: TuiEnrolment?)
}
