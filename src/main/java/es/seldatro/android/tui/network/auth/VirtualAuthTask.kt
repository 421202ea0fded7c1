/*
 * Runs a suspending task only after making sure a session exists, logging in or refreshing the
 * token as needed. execute checks the session helper's stored service token: with one it runs the
 * task directly, and without one it logs in first. A task that fails with an invalid token
 * triggers a login and one retry, and an expired token triggers a refresh and one retry. Each
 * login or refresh goes through a new LoginSyncTask built from the same context, unauthenticated
 * API and session helper that the Builder supplied.
 */
package es.seldatro.android.tui.network.auth

import android.content.Context
import android.util.Log

import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException
import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenCaducado
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.tui.network.ApiSeldatro

class VirtualAuthTask private constructor(
        private val context: Context?,
        private val sessionHelper: ISessionHelper?,
        private val apiSeldatroNoAuth: ApiSeldatro?) : IAuthTask {

    /**
     * Comprueba si hay sesión activa, sino, lanza LoginTask
     *
     * @param task La tarea a ejecutar luego
     */
    override suspend fun <T> execute(task: suspend () -> T): T {
        // Only a local token check happens here, so a token the backend rejects is detected later
        // through the task's own exceptions.
        return if (isSessionOk()) {
            executeInternalTask(task)
        } else {
            doLoginAndTask(task)
        }
    }

    /**
     * Any exception, including the one from the non-null assertion when no session helper was
     * given, is logged and counts as no session, which leads to a login.
     */
    private fun isSessionOk(): Boolean {
        var serviceTokenOk = false
        try {
            if (sessionHelper!!.serviceToken != null) {
                val serviceToken = sessionHelper.serviceToken
                if (serviceToken.isNotEmpty()) {
                    serviceTokenOk = true
                }
            }
        } catch (e: Exception) {
            Log.w(TAG, "No hay token de sesión o no es válido", e)
        }
        return serviceTokenOk
    }

    /**
     * The retry after login or refresh is not guarded again, so token errors on the second attempt
     * reach the caller.
     */
    private suspend fun <T> executeInternalTask(task: suspend () -> T): T {
        try {
            return task()
        } catch (ex: ErrorTokenNoValido) {
            // Token no válido: hay que hacer login de nuevo
            return doLoginAndTask(task)
        } catch (ex2: ErrorTokenCaducado) {
            // intentar refresh
            return doRefreshAndTask(task)
        } catch (ex3: ErrorResponseBackendException) {
            throw ex3
        }
    }

    /**
     * Only RuntimeExceptions from the login or the task are wrapped in NetworkTaskException; other
     * exceptions propagate unchanged.
     */
    private suspend fun <T> doLoginAndTask(task: suspend () -> T): T {
        try {
            val loginTask = crearLoginTask()
            loginTask.doLogin()
            return task()
        } catch (e: RuntimeException) {
            e.printStackTrace()
            throw NetworkTaskException(e)
        }
    }

    @Throws(NetworkTaskException::class)
    private suspend fun <T> doRefreshAndTask(task: suspend () -> T): T {
        val loginTask = crearLoginTask()
        try {
            loginTask.doRefresh()
            return task()
        } catch (refrescarEx: ErrorAutenticacionException) {
            // Habrá que loguear
        } catch (rte: Exception) {
            rte.printStackTrace()
            throw NetworkTaskException(rte)
        }
        // Failures from this login and final run are not wrapped.
        loginTask.doLogin()
        return task()
    }

    /**
     * A new instance is built on every call, but all of them share this object's session helper.
     */
    private fun crearLoginTask(): LoginSyncTask {
        return LoginSyncTask.Builder()
                .context(context)
                .apiSeldatro(apiSeldatroNoAuth)
                .sessionHelper(sessionHelper)
                .build()
    }

    data class Builder(private var context: Context? = null, private var apiSeldatro: ApiSeldatro? = null, private var sessionHelper: ISessionHelper? = null) {
        fun build(): VirtualAuthTask {
            // Argument order differs from the Builder's: sessionHelper comes before apiSeldatro.
            return VirtualAuthTask(context, sessionHelper, apiSeldatro)
        }

        fun context(context: Context?): Builder {
            this.context = context
            return this
        }

        fun apiSeldatro(apiSeldatro: ApiSeldatro?): Builder {
            this.apiSeldatro = apiSeldatro
            return this
        }

        fun sessionHelper(sessionHelper: ISessionHelper?): Builder {
            this.sessionHelper = sessionHelper
            return this
        }
    }

    companion object {
        /**
         * Tag for the warning logged when reading the token fails.
         */
        private const val TAG = "VirtualAuthTask"
    }
}
