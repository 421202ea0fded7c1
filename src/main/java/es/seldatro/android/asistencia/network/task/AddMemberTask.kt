/*
 * Registers the user with the backend and reports either the new member or an error to a listener.
 * addMember resets the 403 counter and passes doAddMember to the auth task. The enqueued callback
 * sends replies to procesarRespuestaOK and transport failures to the auth task. A repeated 403
 * within the same registration skips the auth task's generic handling and is reported directly as
 * access denied.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AddMemberRequest
import es.seldatro.android.asistencia.network.objects.AddMemberResponse
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddMemberTask(
        authTask: IAuthAsyncTask, apiAsistencia: ApiAsistenciaClient,
        private val mListener: IAddMemberTask.Listener
) : BaseAsistenciaTask(authTask, apiAsistencia), IAddMemberTask {

    companion object {
        private const val TAG = "AddMemberTask"
    }

    // Número de respuestas 403 seguidas recibidas en el alta en curso
    private var ctErrores403 = 0
    /**
     * Holds the latest call so cancel can stop it. Each doAddMember replaces it.
     */
    private var mCall: Call<AddMemberResponse>? = null

    private fun onError(errorResponse: ErrorResponse) {
        mListener.onAddMemberError(errorResponse)
    }

    @Throws(NetworkTaskException::class)
    override fun addMember(request: AddMemberRequest) {
        // The counter is reset only here. Success and other error codes leave it unchanged.
        ctErrores403 = 0
        super.mAuthTask.execute({ doAddMember(request) }, { errorResponse ->
            Log.d(
                    TAG,
                    "Recibido error en OnError de addMember"
            )
            onError(errorResponse)
        })
    }

    private fun doAddMember(request: AddMemberRequest) {
        mCall = super.mApiAsistencia.client.doAddMember(request)
        if (mCall != null) {
            mCall!!.enqueue(object: Callback<AddMemberResponse> {
                override fun onResponse(
                        call: Call<AddMemberResponse>,
                        response: Response<AddMemberResponse>
                ) {
                    procesarRespuestaOK(response)
                }

                override fun onFailure(call: Call<AddMemberResponse>, t: Throwable) {
                    Log.e(
                            TAG,
                            "Se ha producido un error al realizar el alta del usuario"
                    )
                    mAuthTask.notificarErrorEnPeticion(
                            call, t,
                            R.string.error_conexion_asistencia
                    )
                }
            })
        }
    }

    private fun procesarRespuestaOK(response: Response<AddMemberResponse>) {
        if (response.isSuccessful) {
            // body() can be null even on a 2xx reply, and that value is passed to the listener as
            // is.
            mListener.onAddMemberCompleted(response.body())
        } else {
            Log.e(
                    TAG,
                    "Se ha producido un error en la respuesta de alta de usuario"
            )
            // Example: the first 403 raises the count to 1 and goes to procesarErrorRecibido like
            // any other error. A second 403 before the next addMember raises it to 2, and the
            // listener receives AccessDeniedException directly.
            if (response.code() == 403) {
                ctErrores403++
                if (ctErrores403 > 1) {
                    val errorResponse = ErrorResponse("AccessDeniedException", "Acceso denegado.")
                    onError(errorResponse)
                    return
                }
            }
            mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    /**
     * This does nothing before the first request. Only the most recent call is cancelled.
     */
    override fun cancel() {
        if (mCall != null) {
            mCall!!.cancel()
        }
    }
}
