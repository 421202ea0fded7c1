/*
 * Asks the Asistencia API to close the event with the given id and passes the resulting
 * EventNetwork, or an ErrorResponse, to an ICloseEventTask.Listener. closeEvent wraps doCloseEvent
 * in mAuthTask.execute, which also receives the onError callback. doCloseEvent enqueues the
 * Retrofit call and keeps it in mCall for cancel. A non-200 response and a connection failure are
 * both reported with R.string.error_close_event.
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
 * Tarea de red que cierra un evento
 */
class CloseEventTask(authTask: IAuthAsyncTask,
                     apiAsistencia: ApiAsistenciaClient,
                     private val mListener: ICloseEventTask.Listener): BaseAsistenciaTask(authTask, apiAsistencia), ICloseEventTask {

    companion object {
        @Suppress("unused")
        private const val TAG = "CloseEventTask"
    }


    private fun onError(errorResponse: ErrorResponse) {

        mListener.onCloseEventError(errorResponse)

    }


    /**
     * Holds the most recently enqueued request. It stays null until a closeEvent call reaches
     * doCloseEvent.
     */
    private var mCall: Call<EventNetwork>? = null

    @Throws(NetworkTaskException::class)
    override fun closeEvent(eventId: String) {

        mAuthTask.execute(
                { doCloseEvent(eventId) },
                { errorResponse -> onError(errorResponse) })

    }

    /**
     * Ejecuta la tarea de cierre del evento
     */
    private fun doCloseEvent(eventId: String) {

        mCall = mApiAsistencia.client.doCloseEvent(eventId)

        mCall?.enqueue(object : Callback<EventNetwork> {

            override fun onResponse(call: Call<EventNetwork>, response: Response<EventNetwork>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<EventNetwork>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al cerrar un evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_close_event)
            }
        })

    }


    private fun procesarRespuestaOK(response: Response<EventNetwork>) {

        // 200 is the only success code. Any other status, other 2xx codes included, goes to
        // mAuthTask.procesarErrorRecibido.
        if (response.code() == 200) {
            mListener.onCloseEventCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al cerrar un evento")
            mAuthTask.procesarErrorRecibido(response, R.string.error_close_event)
        }
    }


    override fun cancel() {
        // With nothing enqueued yet, this is a no-op.
        mCall?.cancel()
    }

}
