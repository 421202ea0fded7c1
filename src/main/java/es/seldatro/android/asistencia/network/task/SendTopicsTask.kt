/*
 * Sends edited topic assignments to the backend and reports the returned MemberTopic list to an
 * ISendTopicsTask.Listener. sendTopics first rebuilds the input into a new ArrayList. It then
 * hands mAuthTask.execute a lambda that enqueues the Retrofit call stored in mCall and a lambda
 * that forwards an ErrorResponse to onSentError. A 200 reply reaches onSentCompleted, while other
 * status codes and transport failures go back to mAuthTask together with a resource string.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementación de [ISendTopicsTask].
 */
class SendTopicsTask(
    authTask: IAuthAsyncTask,
    apiAsistencia: ApiAsistenciaClient,
    private val mListener: ISendTopicsTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia),
    ISendTopicsTask {

    companion object {
        private const val TAG = "SendTopicsTask"
    }

    private var mCall: Call<ArrayList<MemberTopic>>? = null

    private fun onError(response: ErrorResponse) {
        mListener.onSentError(response)
    }

    @Throws(NetworkTaskException::class)
    override fun sendTopics(topicsEditados: List<SetTopicsRequest>) {
        // The deferred lambda captures this list, so adding to or removing from the caller's list
        // after sendTopics returns does not change what is sent. An empty input still sends an
        // empty list.
        val requestsDesTopics = ArrayList<SetTopicsRequest>()

        for (topicRequest in topicsEditados){
            // Each entry goes through the SetTopicsRequest constructor that takes another
            // instance, giving one new request per edited topic in the same order.
            requestsDesTopics.add(SetTopicsRequest(topicRequest))
        }

        mAuthTask.execute(
            { doSendTopics(requestsDesTopics) },
            { err: ErrorResponse ->
                onError(err)
            }
        )
    }

    private fun doSendTopics(topicsEditados : List<SetTopicsRequest>) {
        // Stored before enqueue so that cancel can reach a call that is already in flight.
        mCall = mApiAsistencia.getClient().doSetTopics(topicsEditados)
        mCall?.enqueue(object : Callback<ArrayList<MemberTopic>> {
            override fun onResponse(call: Call<ArrayList<MemberTopic>>, response: Response<ArrayList<MemberTopic>>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<ArrayList<MemberTopic>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al enviar las actividades")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<ArrayList<MemberTopic>>) {
        // Anything other than 200, including 201 or 204, is treated as an error. A 200 with no
        // body passes null to onSentCompleted.
        return if (response.code() == 200) {
            mListener.onSentCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de envío de actividades")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        if (mCall != null) {
            mCall?.cancel()
        }
    }
}
