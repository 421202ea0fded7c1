/*
 * Registers an attendance mark for an event and reports the AttendanceEvent the backend returns to
 * an ISignUpTask.Listener. signUp passes mAuthTask.execute one lambda that calls doSignUp with the
 * event id and MarcajeNetwork, and one that forwards an ErrorResponse to onSignUpError. doSignUp
 * enqueues the Retrofit call kept in mCall. A 200 reply goes to onSignUpCompleted, and other codes
 * and transport failures are returned to mAuthTask.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementación de [ISignUpTask].
 */
class SignUpTask(
    authTask: IAuthAsyncTask,
    apiAsistencia: ApiAsistenciaClient,
    private val mListener: ISignUpTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia),
    ISignUpTask {

    companion object {
        private const val TAG = "SignUpTask"
    }

    /**
     * Overwritten on each doSignUp, so cancel only affects the last request started.
     */
    private var mCall: Call<AttendanceEvent>? = null

    private fun onError(response: ErrorResponse) {
        mListener.onSignUpError(response)
    }

    @Throws(NetworkTaskException::class)
    override fun signUp(eventId: String, request: MarcajeNetwork) {
        mAuthTask.execute(
            { doSignUp(eventId, request) },
            { err: ErrorResponse ->
                onError(err)
            }
        )
    }

    private fun doSignUp(eventId: String, request: MarcajeNetwork) {
        mCall = mApiAsistencia.getClient().doSignUp(eventId, request)
        mCall?.enqueue(object : Callback<AttendanceEvent> {
            override fun onResponse(call: Call<AttendanceEvent>, response: Response<AttendanceEvent>) {
                procesarRespuestaOK(response)
            }

            // Retrofit calls this for I/O failures, not for HTTP error statuses, which reach
            // onResponse instead.
            override fun onFailure(call: Call<AttendanceEvent>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar el registro de una asistencia")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<AttendanceEvent>) {
        // Only code 200 is success. A 200 with no body hands null to onSignUpCompleted.
        return if (response.code() == 200) {
            mListener.onSignUpCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de solicitud de registro de asistencia")
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    /**
     * When no request has been started yet, mCall is null and nothing happens.
     */
    override fun cancel() {
        if (mCall != null) {
            mCall?.cancel()
        }
    }
}
