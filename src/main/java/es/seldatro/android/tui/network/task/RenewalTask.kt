/*
 * Sends the renewal request, holding the device description and its stored validity, and passes
 * back the Validity the server answers with. It runs inside LoggedTask's session flow: doTask() is
 * called only after authentication, and an HTTP 200 with a parsed body is the only success. Other
 * responses are reported through the base class with the generic unexpected-error message, and
 * transport failures with the connection message.
 */
package es.seldatro.android.tui.network.task

import android.content.Context
import android.util.Log

import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.tui.R
import es.seldatro.android.tui.network.objects.Validity
import es.seldatro.android.tui.network.objects.requests.RenewalRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Renueva las tarjetas en el servidor, que responde con la validez que deben tener desde ahora.
 */
class RenewalTask private constructor() : LoggedTask() {

    interface Listener {
        fun onRenewalCompleted(validity: Validity)
        fun onError(errorResponse: ErrorResponse)
    }

    /**
     * Must be set through the builder before execute(), since doTask() dereferences it with !! and
     * would throw otherwise.
     */
    private var request: RenewalRequest? = null
    private var listener: Listener? = null
    private var call: Call<Validity>? = null

    override fun doTask() {
        call = getApiSeldatro().doRenewal(request!!)
        call?.enqueue(object : Callback<Validity> {
            override fun onResponse(call: Call<Validity>, response: Response<Validity>) {
                val validity = response.body()
                if (response.code() == 200 && validity != null) {
                    listener?.onRenewalCompleted(validity)
                } else {
                    Log.e(TAG, "Respuesta errónea al renovar las tarjetas: ${response.code()}")
                    procesarErrorRecibido(response, R.string.unexpected_error)
                }
            }

            override fun onFailure(call: Call<Validity>, t: Throwable) {
                notificarErrorEnPeticion(call, t, R.string.error_conexion)
            }
        })
    }

    override fun onError(errorResponse: ErrorResponse) {
        listener?.onError(errorResponse)
    }

    /**
     * Cancels the renewal call only if doTask() has already created it.
     */
    override fun onCancel() {
        call?.cancel()
    }

    class Builder {
        /**
         * One instance is filled in place, so every build() call returns the same task.
         */
        private val objeto = RenewalTask()

        fun context(context: Context?) = apply { objeto.context = context }

        fun allowUntrustedServer(allowUntrustedServer: Boolean) = apply { objeto.allowUntrustedServer = allowUntrustedServer }

        fun request(request: RenewalRequest?) = apply { objeto.request = request }

        fun listener(listener: Listener?) = apply { objeto.listener = listener }

        fun build(): RenewalTask = objeto
    }

    companion object {
        private const val TAG = "RenewalTask"
    }
}
