package es.seldatro.android.tui.network.auth

import android.content.Context
import android.util.Log

import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorResponseBackendException
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.commons.network.interfaces.exception.analizarErrorBackend
import es.seldatro.android.tui.network.ApiSeldatro
import es.seldatro.android.tui.network.objects.SessionTokens
import es.seldatro.android.tui.network.objects.requests.TokenRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Response

/**
 * Login y refresco de la sesión con el servidor Seldatro, como llamadas suspendidas. Los tokens
 * obtenidos se guardan en el session helper; un fallo se lanza como la excepción que corresponde a
 * la respuesta (ErrorTokenNoValido, ErrorTokenCaducado o ErrorResponseBackendException).
 */
class LoginSyncTask private constructor(
        private val context: Context?,
        private val apiSeldatroNoAuth: ApiSeldatro?,
        private val sessionHelper: ISessionHelper?) {

    /**
     * Pide el token del servicio con el token de la aplicación.
     */
    suspend fun doLogin() {
        Log.d(TAG, "Login en el servidor Seldatro")
        guardarTokens(ejecutar(apiSeldatroNoAuth!!.doLogin(TokenRequest(sessionHelper!!.applicationToken))))
    }

    /**
     * Renueva el token del servicio con el de refresco; sin token de refresco solo cabe un login.
     */
    suspend fun doRefresh() {
        Log.d(TAG, "Refresco del token del servidor Seldatro")
        val refreshToken = sessionHelper!!.serviceRefreshToken ?: throw ErrorTokenNoValido()
        guardarTokens(ejecutar(apiSeldatroNoAuth!!.doRefresh(TokenRequest(refreshToken))))
    }

    /**
     * The call runs on an IO thread and the coroutine waits for it there, on whatever thread the
     * caller is.
     */
    private suspend fun <T> ejecutar(call: Call<T>): Response<T> = withContext(Dispatchers.IO) { call.execute() }

    private fun guardarTokens(respuesta: Response<SessionTokens>) {
        if (!respuesta.isSuccessful) {
            Log.e(TAG, "Respuesta errónea del servidor Seldatro: ${respuesta.code()}")
            throw analizarErrorBackend(respuesta)
        }
        val tokens = respuesta.body() ?: throw ErrorResponseBackendException(null)
        sessionHelper!!.serviceToken = tokens.token
        sessionHelper.serviceRefreshToken = tokens.refreshToken
    }

    data class Builder(private var context: Context? = null, private var apiSeldatro: ApiSeldatro? = null, private var sessionHelper: ISessionHelper? = null) {
        fun build(): LoginSyncTask {
            return LoginSyncTask(context, apiSeldatro, sessionHelper)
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
        private const val TAG = "LoginSyncTask"
    }
}
