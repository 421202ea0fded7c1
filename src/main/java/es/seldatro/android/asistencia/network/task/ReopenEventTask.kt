/*
 * Asks the backend to reopen the event with a given id and reports the result to an
 * IReopenEventTask.Listener. reopenEvent hands mAuthTask.execute a request lambda and an error
 * lambda. doReopenEvent enqueues the Retrofit call kept in mCall, and the callback splits the
 * reply on its status code. Unlike the open task, a non-200 reply is mapped with
 * R.string.error_reopen_event rather than the generic backend error text.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementación de [IReopenEventTask].
 */
class ReopenEventTask(
        authAsyncTask: IAuthAsyncTask,
        apiAsistenciaClient: ApiAsistenciaClient,
        private val mListener: IReopenEventTask.Listener
) : BaseAsistenciaTask(authAsyncTask, apiAsistenciaClient), IReopenEventTask {

    /**
     * Replaced on each doReopenEvent, so only the last request started can be cancelled.
     */
    private var mCall: Call<EventNetwork>? = null

    private fun onError(response: ErrorResponse) {
        mListener.onReopenEventError(response)
    }

    @Throws(NetworkTaskException::class)
    override fun reopenEvent(eventId: String) {
        mAuthTask.execute({ doReopenEvent(eventId) },
                { err: ErrorResponse ->
                    onError(err)
                }
        )
    }

    private fun doReopenEvent(eventId: String) {
        mCall = mApiAsistencia.client.doReopenEvent(eventId)
        // The callback is typed with a nullable EventNetwork, matching procesarRespuestaOK, which
        // passes body() on to the listener as it is.
        mCall?.enqueue(object : Callback<EventNetwork?> {
            override fun onResponse(call: Call<EventNetwork?>, response: Response<EventNetwork?>) {
                procesarRespuestaOK(response)
            }

            // Reached for transport errors rather than HTTP error codes, which come through
            // onResponse.
            override fun onFailure(call: Call<EventNetwork?>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar la reapertura de un evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<EventNetwork?>) {
        if (response.code() == 200) {
            mListener.onReopenEventCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de solicitud de reapertura")
            mAuthTask.procesarErrorRecibido(response, R.string.error_reopen_event)
        }
    }

    /**
     * Does nothing when no request has been started yet, because mCall is still null.
     */
    override fun cancel() {
        if (mCall != null) {
            mCall!!.cancel()
        }
    }

    companion object {
        private const val TAG = "ReopenEventTask"
    }
}
