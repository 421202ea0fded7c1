/*
 * Obtains service tokens for the session helper. execute() sends a refresh with the stored refresh
 * token, or a full login with the application token when forceLogin is set or no refresh token
 * exists; both go through enviar(). A successful response stores both tokens before the listener
 * hears of it. A refresh rejected as an authentication error is resent once as a login, and any
 * other failure reaches onLoginError, with the backend's own ErrorResponse when one could be
 * parsed. The sessionHelper is required, and context is needed on every error path.
 */
package es.seldatro.android.tui.network.task

import android.content.Context
import android.util.Log

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorAutenticacionException
import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.network.interfaces.exception.analizarErrorBackend
import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.tui.R
import es.seldatro.android.tui.network.ApiClient
import es.seldatro.android.tui.network.ApiSeldatro
import es.seldatro.android.tui.network.objects.SessionTokens
import es.seldatro.android.tui.network.objects.requests.TokenRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Login (o refresco, si no se fuerza el login) con el servidor Seldatro, con respuesta por
 * listener. Los tokens se guardan en el session helper antes de avisar al listener. Un refresco
 * rechazado por el token pasa a un login completo.
 */
class LoginTask private constructor(
        private val context: Context?,
        private var apiSeldatroNoAuth: ApiSeldatro?,
        private val sessionHelper: ISessionHelper?,
        private val forceLogin: Boolean,
        private val listener: Listener?,
        private val allowUntrustedServer: Boolean) {

    interface Listener {
        fun onLoginCompleted()
        fun onLoginError(error: ErrorResponse)
    }

    /**
     * Always holds the latest request, replaced when a refresh falls back to a login, so cancel()
     * also stops the retry.
     */
    private var call: Call<SessionTokens>? = null

    fun execute() {
        val refreshToken = sessionHelper!!.serviceRefreshToken
        // Example: forceLogin false and a stored refresh token send doRefresh with that token and
        // esRefresco true; a null refresh token sends doLogin instead.
        if (forceLogin || refreshToken == null) {
            enviar(getApiSeldatro().doLogin(TokenRequest(sessionHelper.applicationToken)), false)
        } else {
            enviar(getApiSeldatro().doRefresh(TokenRequest(refreshToken)), true)
        }
    }

    fun cancel() {
        call?.cancel()
    }

    /**
     * Built once on first use from ApiClient's noAuthClient, unlike LoggedTask, which uses client;
     * a client given through Builder.apiSeldatro is used as is.
     */
    private fun getApiSeldatro(): ApiSeldatro {
        if (apiSeldatroNoAuth == null) {
            apiSeldatroNoAuth = (ApiClient.Builder()
                    .sessionHelper(sessionHelper)
                    .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
                    .allowUntrustedServer(allowUntrustedServer)
                    .build() as ApiClient).noAuthClient
        }
        return apiSeldatroNoAuth!!
    }

    /**
     * call is set before enqueue so that a cancel() right after sending reaches this request.
     */
    private fun enviar(peticion: Call<SessionTokens>, esRefresco: Boolean) {
        call = peticion
        peticion.enqueue(object : Callback<SessionTokens> {
            override fun onResponse(call: Call<SessionTokens>, response: Response<SessionTokens>) {
                val tokens = response.body()
                // isSuccessful accepts any 2xx status, whereas the task classes require exactly
                // 200.
                if (response.isSuccessful && tokens != null) {
                    sessionHelper!!.serviceToken = tokens.token
                    sessionHelper.serviceRefreshToken = tokens.refreshToken
                    listener?.onLoginCompleted()
                    return
                }
                val error = analizarErrorBackend(response)
                // The retry passes esRefresco false, so a rejected login goes to the listener
                // instead of looping.
                if (esRefresco && error is ErrorAutenticacionException) {
                    Log.i(TAG, "El refresco del token no es válido. Se hace login")
                    enviar(getApiSeldatro().doLogin(TokenRequest(sessionHelper!!.applicationToken)), false)
                } else {
                    val respuesta = (error as? ErrorResponseBackendException)?.respuesta
                    // Without a parsed backend response, the error is wrapped with the generic
                    // unexpected-error text.
                    listener?.onLoginError(respuesta ?: ErrorResponse(error, context!!.getString(R.string.unexpected_error)))
                }
            }

            override fun onFailure(call: Call<SessionTokens>, t: Throwable) {
                // A cancelled login reports nothing, like a cancelled request of the tasks.
                if (!call.isCanceled) {
                    Log.e(TAG, "No se ha podido hacer login en el servidor Seldatro", t)
                    listener?.onLoginError(ErrorResponse(t, context!!.getString(R.string.error_conexion)))
                }
            }
        })
    }

    /**
     * Unlike the task builders, build() creates a new LoginTask from the current values on each
     * call.
     */
    data class Builder(
            private var context: Context? = null,
            private var apiSeldatro: ApiSeldatro? = null,
            private var sessionHelper: ISessionHelper? = null,
            private var forceLogin: Boolean = false,
            private var listener: Listener? = null,
            private var allowUntrustedServer: Boolean = false) {

        fun build(): LoginTask {
            return LoginTask(context, apiSeldatro, sessionHelper, forceLogin, listener, allowUntrustedServer)
        }

        fun context(context: Context?) = apply { this.context = context }

        fun apiSeldatro(apiSeldatro: ApiSeldatro?) = apply { this.apiSeldatro = apiSeldatro }

        fun sessionHelper(sessionHelper: ISessionHelper?) = apply { this.sessionHelper = sessionHelper }

        fun forceLogin(forceLogin: Boolean) = apply { this.forceLogin = forceLogin }

        fun listener(listener: Listener?) = apply { this.listener = listener }

        fun allowUntrustedServer(allowUntrustedServer: Boolean) = apply { this.allowUntrustedServer = allowUntrustedServer }
    }

    companion object {
        private const val TAG = "LoginTask"
    }
}
