/*
 * Opens an attendance event on the backend and reports the outcome to an IOpenEventTask.Listener.
 * openEvent passes mAuthTask.execute two lambdas: one that builds and enqueues the Retrofit call,
 * and one that forwards an ErrorResponse to the listener. The call is kept in mCall so that cancel
 * can reach it. Its callback sends an HTTP 200 body to onOpenEventCompleted and hands other status
 * codes and transport failures back to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementación de [IOpenEventTask].
 */
class OpenEventTask(
    authTask: IAuthAsyncTask,
    apiAsistencia: ApiAsistenciaClient,
    private val mListener: IOpenEventTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia),
    IOpenEventTask {

    companion object {
        private const val TAG = "OpenEventTask"
    }

    /**
     * Holds only the most recent call, because a second openEvent replaces it, so cancel then
     * stops only the newer request.
     */
    private var mCall: Call<AttendanceEvent>? = null

    private fun onError(response: ErrorResponse) {
        mListener.onOpenEventError(response)
    }

    @Throws(NetworkTaskException::class)
    override fun openEvent(request: OpenEventRequestNetwork) {
        // The request is not started here; doOpenEvent runs only when execute invokes the first
        // lambda.
        mAuthTask.execute(
            { doOpenEvent(request) },
            { err: ErrorResponse ->
                onError(err)
            }
        )
    }

    private fun doOpenEvent(request: OpenEventRequestNetwork) {
        mCall = mApiAsistencia.getClient().doOpenEvent(request)
        mCall?.enqueue(object : Callback<AttendanceEvent> {
            override fun onResponse(call: Call<AttendanceEvent>, response: Response<AttendanceEvent>) {
                procesarRespuestaOK(response)
            }

            // Retrofit calls this for I/O failures, not for HTTP error codes, which arrive in
            // onResponse instead.
            override fun onFailure(call: Call<AttendanceEvent>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar la apertura de un evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<AttendanceEvent>) {
        // Only exactly 200 counts as success, so a 201 or 204 goes to procesarErrorRecibido. A 200
        // with an empty body passes null to the listener, since body() may be null.
        return if (response.code() == 200) {
            mListener.onOpenEventCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de la apertura de un evento")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        if (mCall != null) {
            mCall?.cancel()
        }
    }
}
