/*
 * Retrieves the list of member topics from the attendance API and hands it to the listener.
 * loadTopics submits doLoadTopics to the auth task's execute with a handler that forwards errors
 * to onLoadError. doLoadTopics enqueues the Retrofit call, keeping it in mCall so cancel can abort
 * it. Successful replies go to the listener, while failed connections and non-200 responses are
 * handed to the auth task with a message resource.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoadTopicsTask : BaseAsistenciaTask, ILoadTopicsTask {
    companion object {
        private const val TAG = "LoadTopicsTask"
    }

    private val mListener: ILoadTopicsTask.Listener
    /**
     * Typed to an ArrayList of MemberTopic, so the listener receives the whole list in one
     * callback, or null.
     */
    private var mCall: Call<ArrayList<MemberTopic>>? = null

    constructor(authTask: IAuthAsyncTask,
                apiAsistencia: ApiAsistenciaClient,
                listener: ILoadTopicsTask.Listener) : super(authTask, apiAsistencia) {
        this.mListener = listener
    }

    //region Listener --------------------------------------------------------------------------------------------------
    private fun onError(errorResponse: ErrorResponse) {
        this.mListener?.onLoadError(errorResponse)
    }
    //endregion Listener --------------------------------------------------------------------------------------------------

    @Throws(NetworkTaskException::class)
    override fun loadTopics() {
        mAuthTask.execute(
                task = { doLoadTopics() },
                onError = { response -> onError(response) }
        )
    }

    private fun doLoadTopics() {
        this.mCall = mApiAsistencia.client.doGetTopics()
        // The callbacks are declared failure-first here, but Retrofit calls exactly one of them
        // per request, so the order has no effect.
        this.mCall?.enqueue(object : Callback<ArrayList<MemberTopic>> {
            override fun onFailure(call: Call<ArrayList<MemberTopic>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar el listado de actividades")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }

            override fun onResponse(call: Call<ArrayList<MemberTopic>>, response: Response<ArrayList<MemberTopic>>) {
                procesarRespuestaOK(response)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<ArrayList<MemberTopic>>) {
        // Only 200 is treated as success; a 200 without a body delivers null, and every other
        // code, 204 included, goes to procesarErrorRecibido.
        if (response.code() == 200) {
            this.mListener.onLoadCompleted(response.body())

        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del listado de actividades")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        this.mCall?.cancel()
    }
}
