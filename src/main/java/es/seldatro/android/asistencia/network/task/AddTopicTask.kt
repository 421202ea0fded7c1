/*
 * Sends a new activity for an event to the Asistencia API and reports the outcome to an
 * IAddTopicTask.Listener. addTopic passes doAddTopicTask to the shared mAuthTask together with an
 * error handler, and doAddTopicTask enqueues the Retrofit call asynchronously. An HTTP 200
 * delivers the returned MemberTopic to the listener. Any other status, and any connection failure,
 * is handed back to mAuthTask with a string resource for the message. The last enqueued call is
 * kept in mCall so that cancel can abort it.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AddTopicRequest
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementación del método para procesar la petición al API de Asistencia, que añade una actividad al evento
 */
class AddTopicTask(
    authTask: IAuthAsyncTask,
    private val mListener: IAddTopicTask.Listener,
    apiAsistencia: ApiAsistenciaClient
) : BaseAsistenciaTask(authTask, apiAsistencia), IAddTopicTask {

    companion object {
        @Suppress("unused")
        private const val TAG = "AddTopicTask"
    }

    /**
     * Null until doAddTopicTask runs. Each run replaces it, so cancel only reaches the latest
     * request.
     */
    private var mCall: Call<MemberTopic>? = null

    @Throws(NetworkTaskException::class)
    override fun addTopic(request: AddTopicRequest) {
        // Errors that mAuthTask reports through the second lambda go to onError and never pass
        // through procesarRespuestaOK.
        mAuthTask.execute(
            { doAddTopicTask(request) },
            { errorResponse -> onError(errorResponse) })
    }

    /**
     * Evento de error al ejecutar la tarea
     */
    private fun onError(errorResponse: ErrorResponse) {
        mListener.onAddTopicError(errorResponse)

    }

    /**
     * Ejecuta la tarea que envía la nueva actividad al servidor
     */
    private fun doAddTopicTask(addTopicRequest: AddTopicRequest) {

        mCall = mApiAsistencia.client.doAddTopic(addTopicRequest)

        mCall?.enqueue(object : Callback<MemberTopic> {

            override fun onResponse(call: Call<MemberTopic>, response: Response<MemberTopic>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<MemberTopic>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al enviar la nueva actividad al servidor")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })

    }

    private fun procesarRespuestaOK(response: Response<MemberTopic>) {

        // Only exactly 200 counts as success, so a 201 or 204 falls into the else branch.
        // response.body() is nullable, so the listener can receive null.
        if (response.code() == 200) {
            mListener.onAddTopicCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta del servidor al enviar una nueva actividad")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {

        // If no request has been enqueued yet, mCall is null and this does nothing.
        mCall?.cancel()

    }


}
