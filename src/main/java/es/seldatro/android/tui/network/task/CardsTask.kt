/*
 * Fetches the user's cards through the session handling in LoggedTask: execute() there runs
 * doTask() once a session is ready, and doTask() enqueues the cards request. Only an HTTP 200 with
 * a parsed body reaches onCardsCompleted; any other response goes to the base class's error
 * handling with the no-cards message, and a transport failure goes there with the connection
 * message. Errors from the authentication step arrive in onError and are passed on to the
 * listener.
 */
package es.seldatro.android.tui.network.task

import android.content.Context
import android.util.Log

import es.seldatro.android.commons.network.objects.ErrorResponse
import es.seldatro.android.tui.R
import es.seldatro.android.tui.network.objects.CardsDownload

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pide al servidor las tarjetas del usuario para guardarlas en el dispositivo.
 */
class CardsTask private constructor() : LoggedTask() {

    interface Listener {
        fun onCardsCompleted(cards: CardsDownload)
        fun onError(errorResponse: ErrorResponse)
    }

    private var listener: Listener? = null
    private var call: Call<CardsDownload>? = null

    override fun doTask() {
        call = getApiSeldatro().doGetCards()
        call?.enqueue(object : Callback<CardsDownload> {
            override fun onResponse(call: Call<CardsDownload>, response: Response<CardsDownload>) {
                val cards = response.body()
                // A 200 with an empty body, or any other 2xx status, is treated as an error.
                if (response.code() == 200 && cards != null) {
                    listener?.onCardsCompleted(cards)
                } else {
                    Log.e(TAG, "Respuesta errónea al pedir las tarjetas: ${response.code()}")
                    procesarErrorRecibido(response, R.string.error_sin_tarjetas)
                }
            }

            override fun onFailure(call: Call<CardsDownload>, t: Throwable) {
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
        /**
         * The builder fills one task instance in place, so build() returns that same object every
         * time.
         */
        private val objeto = CardsTask()

        fun context(context: Context?) = apply { objeto.context = context }

        fun allowUntrustedServer(allowUntrustedServer: Boolean) = apply { objeto.allowUntrustedServer = allowUntrustedServer }

        fun listener(listener: Listener?) = apply { objeto.listener = listener }

        fun build(): CardsTask = objeto
    }

    companion object {
        private const val TAG = "CardsTask"
    }
}
