package es.seldatro.android.enrolment.network.task

import android.content.Context

/**
 * Builder de las tareas de enrolment: cada builder concreto crea su tarea en [objeto] y la
 * configura con sus métodos, que devuelven [self] para encadenarlos.
 */
abstract class BaseBuilder<T : EnrolmentLoggedTask, B : BaseBuilder<T, B>> {

    protected var objeto: T? = null

    abstract fun self(): B

    fun context(context: Context?): B {
        objeto?.context = context
        return self()
    }

    fun allowUntrustedServer(allowUntrustedServer: Boolean): B {
        objeto?.allowUntrustedServer = allowUntrustedServer
        return self()
    }

    fun build(): T? = objeto
}
