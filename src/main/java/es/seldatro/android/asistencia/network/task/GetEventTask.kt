/*
 * Fetches one event from the attendance API and reports it to an optional listener. getEvent
 * passes doGetEvent to the auth task's execute, together with an error handler that forwards to
 * the listener. doGetEvent enqueues the Retrofit call and keeps it in mCall so cancel can reach
 * it. HTTP responses go to procesarRespuestaOK, while transport failures and non-200 codes are
 * handed back to the auth task for error handling.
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

class GetEventTask : BaseAsistenciaTask, IGetEventTask {
    companion object {
        private const val TAG = "GetEventTask"
    }

    /**
     * Nullable: when it is null, both the loaded event and the errors routed through onError are
     * dropped without notice.
     */
    private val mListener: IGetEventTask.Listener?
    private var mCall: Call<EventNetwork>? = null

    constructor(authTask: IAuthAsyncTask,
                           apiAsistencia: ApiAsistenciaClient,
                           mListener: IGetEventTask.Listener?) : super(authTask, apiAsistencia) {
        this.mListener = mListener
    }

    //region Listener --------------------------------------------------------------------------------------------------
    private fun onError(errorResponse: ErrorResponse) {
        this.mListener?.onGetEventError(errorResponse)
    }
    //endregion Listener --------------------------------------------------------------------------------------------------

    @Throws(NetworkTaskException::class)
    override fun getEvent(eventIdOrCode: String, isCode: Boolean) {
        mAuthTask.execute(
                task = { doGetEvent(eventIdOrCode, isCode) },
                onError = { errorResponse -> onError(errorResponse) }
        )
    }

    private fun doGetEvent(eventIdOrCode: String, isCode: Boolean) {
        // The string goes into the eventId parameter in both cases; only the isCode flag differs
        // between a lookup by id and a lookup by code.
        this.mCall = mApiAsistencia.client.doGetEvent(eventId = eventIdOrCode, isCode = isCode)
        this.mCall?.enqueue(object : Callback<EventNetwork> {
            override fun onResponse(call: Call<EventNetwork>, response: Response<EventNetwork>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<EventNetwork>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al datos de un evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<EventNetwork>) {
        // Only exactly 200 counts as success: a 201 or 204 falls to the error branch, and a 200
        // with an empty body reaches the listener as null.
        if(response.code() == 200) {
            this.mListener?.onGetEventCompleted(response.body())

        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de un evento")
            this.mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        this.mCall?.cancel()
    }
}
