/*
 * Asks for the one-time code of one card, following the same flow as the other LoggedTask
 * subclasses: the session is set up first, then doTask() enqueues the request for idTarjeta. Only
 * an HTTP 200 with a parsed Code is handed to onOtpCompleted; other responses go to the base error
 * handling with the OTP error message, and transport failures with the connection message.
 */
package es.seldatro.android.tui.network.task

import android.content.Context
import android.util.Log

import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.tui.R
import es.seldatro.android.tui.network.objects.Code

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pide al servidor el código de un solo uso (OTP) de una tarjeta.
 */
class CodeTask private constructor() : LoggedTask() {

    interface Listener {
        fun onOtpCompleted(code: Code)
        fun onError(errorResponse: ErrorResponse)
    }

    /**
     * Defaults to 0, and that is the id requested if the builder never sets one.
     */
    private var idTarjeta: Int = 0
    private var listener: Listener? = null
    /**
     * Kept so that cancel(), through onCancel(), can stop the request; it is null until doTask()
     * runs, so an earlier cancel only sets the base class's flag.
     */
    private var call: Call<Code>? = null

    override fun doTask() {
        call = getApiSeldatro().doGetOtp(idTarjeta)
        call?.enqueue(object : Callback<Code> {
            override fun onResponse(call: Call<Code>, response: Response<Code>) {
                val code = response.body()
                if (response.code() == 200 && code != null) {
                    listener?.onOtpCompleted(code)
                } else {
                    Log.e(TAG, "Respuesta errónea al pedir el código: ${response.code()}")
                    procesarErrorRecibido(response, R.string.error_otp)
                }
            }

            override fun onFailure(call: Call<Code>, t: Throwable) {
                notificarErrorEnPeticion(call, t, R.string.error_conexion)
            }
        })
    }

    override fun onError(errorResponse: ErrorResponse) {
        listener?.onError(errorResponse)
    }

    override fun onCancel() {
        call?.cancel()
    }

    class Builder {
        private val objeto = CodeTask()

        fun context(context: Context?) = apply { objeto.context = context }

        fun allowUntrustedServer(allowUntrustedServer: Boolean) = apply { objeto.allowUntrustedServer = allowUntrustedServer }

        fun idTarjeta(idTarjeta: Int) = apply { objeto.idTarjeta = idTarjeta }

        fun listener(listener: Listener?) = apply { objeto.listener = listener }

        fun build(): CodeTask = objeto
    }

    companion object {
        private const val TAG = "CodeTask"
    }
}
