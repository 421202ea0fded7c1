/*
 * Requests the general configuration parameters from the attendance API and passes them to a
 * required listener. getParams hands doGetParams to the auth task's execute with an error handler
 * that calls onGetError. doGetParams enqueues the Retrofit call and stores it in mCall. Replies
 * are checked in procesarRespuestaOK, and both connection failures and unexpected status codes are
 * passed to the auth task with a string resource for the message.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetParamsTask : BaseAsistenciaTask, IGetParamsTask {
    companion object {
        private const val TAG = "GetParamsTask"
    }

    /**
     * Non-null here, so a successful reply and any error passed to onError always reach the
     * listener.
     */
    private val mListener: IGetParamsTask.Listener
    /**
     * Null until doGetParams runs, so a cancel issued before then has nothing to stop.
     */
    private var mCall: Call<GeneralParamsBackend>? = null

    constructor(authTask: IAuthAsyncTask,
                mListener: IGetParamsTask.Listener,
                apiAsistencia: ApiAsistenciaClient) : super(authTask, apiAsistencia) {
        this.mListener = mListener
    }

    //region Listener --------------------------------------------------------------------------------------------------
    private fun onError(errorResponse: ErrorResponse) {
        this.mListener.onGetError(errorResponse)
    }
    //endregion Listener --------------------------------------------------------------------------------------------------

    @Throws(NetworkTaskException::class)
    override fun getParams() {
        mAuthTask.execute(
                task = { doGetParams() },
                onError = { errorResponse -> onError(errorResponse)}
        )
    }

    private fun doGetParams() {
        this.mCall = mApiAsistencia.client.doGetParams()
        this.mCall?.enqueue(object : Callback<GeneralParamsBackend> {
            override fun onResponse(call: Call<GeneralParamsBackend>, response: Response<GeneralParamsBackend>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<GeneralParamsBackend>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar los parámetros de configuración")
                // Uses the generic unknown-connection message rather than the one GetEventTask and
                // LoadTopicsTask pass.
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<GeneralParamsBackend>) {
        // Strict 200 check: any other status, even 204, is treated as a backend error, and a 200
        // without a body is delivered as null.
        if (response.code() == 200) {
            this.mListener.onGetCompleted(response.body())

        } else {
            Log.e(TAG, "Se ha producido un error en la resupesta del servidor al solicitar los parámetros de configuración")
            this.mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        this.mCall?.cancel()
    }
}
