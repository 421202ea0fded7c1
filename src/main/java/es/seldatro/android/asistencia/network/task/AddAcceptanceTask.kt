/*
 * Sends the moment a user accepts the privacy policy to the backend and reports the outcome to a
 * listener. addAcceptance passes doAddAcceptance and an error handler to the auth task.
 * doAddAcceptance builds the request and enqueues it. The callback sends HTTP replies to
 * procesarRespuestaOK and transport failures to the auth task. The pending call is kept so cancel
 * can stop it.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.SolicitudAceptacionPrivacidad
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *  Implementación de la tarea de comunicación de aceptación de una política de privacidad al servidor.
 */
class AddAcceptanceTask(
        authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient,
        private val mListener: IAddAcceptanceTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia), IAddAcceptanceTask {

    companion object {
        private const val TAG = "AddAcceptanceTask"
    }

    /**
     * Holds the latest enqueued call. Each send replaces it, so cancel only reaches the most
     * recent one.
     */
    private var mCall: Call<Void>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onAddAcceptanceError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun addAcceptance(instante: Date) {
        // The second lambda forwards errors raised through the auth task to the listener via
        // onError.
        super.mAuthTask.execute({
            doAddAcceptance(
                    instante
            )
        }, { errorResponse -> onError(errorResponse) })
    }

    private fun doAddAcceptance(instante: Date) {
        mCall = super.mApiAsistencia.client.doAddAcceptance(
                SolicitudAceptacionPrivacidad(instante)
        )
        // The API method is declared nullable. If no call is returned, nothing is sent and the
        // listener is never notified.
        if (mCall != null) {

            mCall!!.enqueue(object: Callback<Void> {

                // Retrofit calls onResponse for any HTTP reply, including 4xx and 5xx codes, so
                // procesarRespuestaOK decides whether it succeeded.
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    procesarRespuestaOK(response)
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Log.e(
                            TAG,
                            "Se ha producido un error al enviar la aceptación de la política de privacidad"
                    )
                    mAuthTask.notificarErrorEnPeticion(
                            call,
                            t,
                            R.string.error_desconocido_conexion_asistencia
                    )
                }
            })
        }
    }

    private fun procesarRespuestaOK(response: Response<Void>) {
        // isSuccessful means a 2xx code. The body type is Void, so completion carries no data.
        if (response.isSuccessful) {
            mListener.onAddAcceptanceCompleted()
        } else {
            Log.e(
                    TAG,
                    "Se ha producido un error en la resupesta del servidor al solicitar la aceptación de política de privacidad"
            )
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    /**
     * Before any send mCall is null and this does nothing. Cancelling an enqueued Retrofit call
     * ends in onFailure.
     */
    override fun cancel() {
        if (mCall != null) {
            mCall!!.cancel()
        }
    }
}
