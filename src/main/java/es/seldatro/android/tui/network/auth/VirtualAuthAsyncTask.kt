package es.seldatro.android.tui.network.auth

import android.content.Context
import android.util.Log

import com.fasterxml.jackson.databind.ObjectMapper

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.JwtException
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.tui.R
import es.seldatro.android.tui.network.ApiClient
import es.seldatro.android.tui.network.ApiSeldatro
import es.seldatro.android.tui.network.helpers.SessionHelper
import es.seldatro.android.tui.network.task.LoginTask
import es.seldatro.android.tui.preferences.TuiSettings

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

/**
 * Built only through Builder. Every dependency except the context may be left null and is then
 * created on first use.
 */
class VirtualAuthAsyncTask private constructor(
    private val context: Context?, private var sessionHelper: ISessionHelper?,
    private var settings: TuiSettings?, private var apiSeldatroNoAuth: ApiSeldatro?,
    private var allowUntrustedServer: Boolean) : IAuthAsyncTask {

    private var loginTask: LoginTask? = null
    private var loggedTask: () -> Unit = {}
    private var taskErrorListener: (ErrorResponse) -> Unit = {}

    /**
     * Método que devuelve un session helper. Si ya se había definido uno distinto al por defecto
     * lo devuelve. Si no devuelve el por defecto
     * @return El SessionHelper a utilizar
     */
    private fun getSessionHelper(): ISessionHelper? {
        // The session helper is created lazily from the settings, which are also created lazily
        // from the context if none were given.
        if (sessionHelper == null) {
            Log.i(TAG, "No se ha establecido el SessionHelper. Se crea uno nuevo.")
            sessionHelper = SessionHelper.Builder()
                    .settings(getSettings())
                    .build()
        }
        return sessionHelper
    }

    /**
     * Método que devuelve un apiSeldatro sin autenticación. Si ya se había definido uno concreto, lo devuelve.
     * En caso contrario, devuelve uno por defecto
     * @return El ApiSeldatro a utilizar
     */
    private fun getApiSeldatroNoAuth(): ApiSeldatro? {
        // The cast returns null when the client has no no-auth client, and the next call will then
        // try to build the client again.
        if (apiSeldatroNoAuth == null) {
            Log.i(TAG, "No se ha establecido ApiSeldatro. Se crea uno nuevo.")
            val apiClientBase = createDefaultApiClient()
            apiSeldatroNoAuth = apiClientBase?.noAuthClient as ApiSeldatro?
        }
        return apiSeldatroNoAuth
    }

    /**
     * Método que devuelve los settings. Si ya se habían establecido unos concretos, los devuelve.
     * En caso contrario, devuelve unos por defecto
     */
    private fun getSettings(): TuiSettings? {
        if (settings == null) {
            Log.i(TAG, "No se han establecido los settings. Se crean unos nuevos.")
            settings = TuiSettings(context)
        }
        return settings
    }

    /**
     * The no-auth client shares this object's session helper, so tokens saved by the login are
     * seen by isSessionOk().
     */
    private fun createDefaultApiClient(): ApiClientBase<*> {
        return ApiClient.Builder()
                .sessionHelper(getSessionHelper())
                .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                .allowUntrustedServer(allowUntrustedServer)
                .build()
    }

    private fun isSessionOk(): Boolean {
        return try {
            // Any exception while reading the token, such as a null session helper, counts as
            // having no session, so execute() falls back to a full login.
            getSessionHelper()!!.serviceToken != null && getSessionHelper()!!.serviceToken.isNotEmpty()
        } catch (ex: Exception) {
            Log.w(TAG, "No hay token de sesión o no es válido", ex)
            false
        }
    }

    @Throws(NetworkTaskException::class)
    private fun doLoginOrRefreshAndTask(forceLogin: Boolean) {
        try {
            val taskNoAuth = LoginTask.Builder()
                    .context(context)
                    .apiSeldatro(getApiSeldatroNoAuth())
                    .sessionHelper(getSessionHelper())
                    .forceLogin(forceLogin)
                    .listener(newLoginTaskListener())
                    .allowUntrustedServer(allowUntrustedServer)
                    .build()
            taskNoAuth.execute()
            // The task is stored only after execute() returns without throwing, so cancel() can
            // only reach a login that actually started.
            loginTask = taskNoAuth
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            throw NetworkTaskException(ex)
        }

    }

    @Throws(NetworkTaskException::class)
    private fun doLoginAndTask() {
        doLoginOrRefreshAndTask(true)
    }

    @Throws(NetworkTaskException::class)
    private fun doRefreshAndTask() {
        doLoginOrRefreshAndTask(false)
    }

    /**
     * Each login gets a listener that reads loggedTask and taskErrorListener when it fires, so the
     * latest callbacks set by execute() are the ones that run.
     */
    private fun newLoginTaskListener(): LoginTask.Listener {
        return object : LoginTask.Listener {
            override fun onLoginCompleted() {
                loggedTask.invoke()
            }

            override fun onLoginError(error: ErrorResponse) {
                taskErrorListener.invoke(error)
            }
        }
    }

    @Throws(JwtException::class, IOException::class)
    private fun getErrorResponse(response: Response<*>?): ErrorResponse? {
        var errorResponse: ErrorResponse? = null
        if (response?.errorBody() != null) {
            // The error body can be read only once, so it is read into a string here and parsed
            // from that string.
            val json = response.errorBody()!!.string()
            if (json.isNotEmpty()) {
                errorResponse = ObjectMapper().readValue(json, ErrorResponse::class.java)
                if (errorResponse != null) {
                    // Throws when the error type names a JWT problem, which sends
                    // procesarErrorRecibido into its token handling.
                    JwtException.throwIfJwtException(errorResponse.tipo)
                }
            }
        }
        // A 403 without a readable error body ends in a JwtException, so the caller retries the
        // login. A parsed error body that names no JWT problem is reported as it is.
        if (errorResponse == null && response != null && response.code() == 403) {
            // Produce excepción de token
            throw JwtException("Error no permitido", "JwtExpirationException")
        }
        return errorResponse
    }

    /**
     * Método que cancela la tarea en curso, si la hubiera
     */
    fun cancel() {
        // Does nothing when no login has been started yet. Once stored, the reference stays set
        // and is never cleared.
        if (loginTask != null) {
            loginTask!!.cancel()
        }
    }

    @Throws(NetworkTaskException::class)
    override fun execute(func: () -> Unit, listener: (ErrorResponse) -> Unit) {
        loggedTask = func
        taskErrorListener = listener
        // The callbacks are stored before the session check, because the login listener and the
        // error paths later read these fields and not the arguments.
        if (isSessionOk()) {
            // La sesión está OK
            loggedTask.invoke()
        } else {
            // NO hay token de sesión
            doLoginAndTask()
        }
    }

    override fun notificarErrorEnPeticion(call: Call<*>, t: Throwable?, idError: Int) {
        val errorResponse: ErrorResponse
        // A cancelled call reports nothing to the listener and only logs it, so cancel() does not
        // fire error callbacks.
        if (call.isCanceled) {
            Log.e(TAG, "Petición cancelada")
        } else {
            // The class simple name is compared rather than using instanceof, so any class named
            // UnknownHostException gets the connection error text and not the one from idError.
            if ("UnknownHostException" == t?.javaClass?.simpleName) {
                errorResponse = ErrorResponse(t, context!!.getString(R.string.error_conexion))
            } else {
                errorResponse = ErrorResponse(t, context!!.getString(idError))
            }
            val message = t?.message
            if (message != null) {
                Log.e(TAG, message)
            } else {
                Log.e(TAG, "No se ha definido la causa de la excepción")
            }
            taskErrorListener.invoke(errorResponse)
        }
    }

    /**
     * Any JwtException from reading the error body, or from a 403 status, is taken as a token
     * problem: an authentication failure forces a fresh login, and any other JWT error tries a
     * refresh. Either way the stored callback runs again once login completes. Any other failure,
     * or a throw while starting the login, goes to the error listener with the idError text.
     */
    override fun procesarErrorRecibido(response: Response<*>?, idError: Int) {
        try {
            // Obtención de la respuesta de error, por si hay alguna info relevante
            var errorResponse: ErrorResponse? = getErrorResponse(response)
            if (errorResponse == null) {
                errorResponse = ErrorResponse(RuntimeException(), context!!.getString(idError))
            }
            taskErrorListener.invoke(errorResponse)
        } catch (jwtEx: JwtException) {
            //Error de token/JWT
            try {
                if (jwtEx.isJwtAutenticationException) {
                    //Token de seguridad inválido
                    doLoginAndTask()
                } else {
                    //Token de seguridad expirado
                    doRefreshAndTask()
                }
            } catch (ex: Exception) {
                taskErrorListener.invoke(ErrorResponse(ex, context!!.getString(idError)))
            }
        } catch (ex: Throwable) {
            //Cualquier otro error
            taskErrorListener.invoke(ErrorResponse(ex, context!!.getString(idError)))
        }

    }

    data class Builder(
            private var context: Context? = null,
            private var apiSeldatroNoAuth: ApiSeldatro? = null,
            private var sessionHelper: ISessionHelper? = null,
            private var settings: TuiSettings? = null,
            private var allowUntrustedServer: Boolean = false) {

        fun build(): VirtualAuthAsyncTask {
            return VirtualAuthAsyncTask(
                    context,
                    sessionHelper,
                    settings,
                    apiSeldatroNoAuth,
                    allowUntrustedServer
            )
        }

        /**
         * @param context Contexto asociado a la tarea
         */
        fun context(context: Context?) = apply { this.context = context }

        /**
         * Opcional
         *
         * @param apiSeldatroNoAuth Instancia de ApiSeldatro a utilizar por la tarea
         */
        fun apiSeldatro(apiSeldatroNoAuth: ApiSeldatro?) = apply { this.apiSeldatroNoAuth = apiSeldatroNoAuth }

        /**
         * @param sessionHelper Instancia del session helper a utilizar
         */
        fun sessionHelper(sessionHelper: ISessionHelper?) = apply { this.sessionHelper = sessionHelper }

        /**
         * @param settings Instancia de los settings a utilizar
         */
        fun settings(settings: TuiSettings?) = apply { this.settings = settings }

        /**
         * @param allowUntrustedServer indicar true si se desea hacer uso de servidores no confiables
         */
        fun allowUntrustedServer(allowUntrustedServer: Boolean) = apply { this.allowUntrustedServer = allowUntrustedServer }
    }

    companion object {
        private const val TAG = "VirtualAuthAsyncTask"
    }
}
