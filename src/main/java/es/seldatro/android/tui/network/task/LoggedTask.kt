package es.seldatro.android.tui.network.task

import android.content.Context

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.CommonsAuth
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.tui.TuiAuthInitialization
import es.seldatro.android.tui.network.ApiClient
import es.seldatro.android.tui.network.ApiSeldatro

import retrofit2.Call
import retrofit2.Response

/**
 * Petición al servidor Seldatro que necesita una sesión: se ejecuta a través de la tarea de
 * autenticación asíncrona registrada en CommonsAuth (registrada aquí si aún no lo está), que hace
 * login o refresco antes cuando hace falta y trata las respuestas de error de la petición.
 */
abstract class LoggedTask {

    internal var context: Context? = null
    internal var allowUntrustedServer: Boolean = false
    private var authTask: IAuthAsyncTask? = null
    @Volatile
    private var cancelled: Boolean = false

    /**
     * Lanza la petición. Sus errores llegan a [onError]; la propia puesta en marcha lanza
     * NetworkTaskException cuando no hay tarea de autenticación o falla el login.
     */
    @Throws(NetworkTaskException::class)
    fun execute() {
        TuiAuthInitialization.initAuthCommons(context)
        val auth = CommonsAuth.getAuthAsyncTask()
                ?: throw NetworkTaskException(IllegalStateException("No hay tarea de autenticación"))
        authTask = auth
        cancelled = false
        auth.execute({ if (!cancelled) doTask() }, { errorResponse -> if (!cancelled) onError(errorResponse) })
    }

    /**
     * Cancela la petición en curso, si la hubiera.
     */
    fun cancel() {
        cancelled = true
        onCancel()
    }

    /**
     * Hace la petición, ya con sesión.
     */
    protected abstract fun doTask()

    protected abstract fun onError(errorResponse: ErrorResponse)

    protected abstract fun onCancel()

    /**
     * Cliente con el token del servicio de la sesión registrada en CommonsAuth.
     */
    protected fun getApiSeldatro(): ApiSeldatro {
        return (ApiClient.Builder()
                .sessionHelper(CommonsAuth.getAuthSessionHelper())
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(allowUntrustedServer)
                .build() as ApiClient).client
    }

    protected fun procesarErrorRecibido(response: Response<*>?, idError: Int) {
        authTask?.procesarErrorRecibido(response, idError)
    }

    protected fun notificarErrorEnPeticion(call: Call<*>, t: Throwable?, idError: Int) {
        authTask?.notificarErrorEnPeticion(call, t, idError)
    }
}
