/*
 * Loads the privacy policy data from the attendance API for a required listener. getPrivacy gives
 * doGetPrivacy and an error handler to the auth task's execute. doGetPrivacy enqueues the Retrofit
 * call, keeps it in mCall for cancel, and routes replies to procesarRespuestaOK. Connection
 * failures and error status codes are not reported here directly but are passed to the auth task
 * along with a message resource.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log

import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.GetPrivacyResponse
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPrivacyTask : BaseAsistenciaTask, IGetPrivacyTask {
    companion object {
        private const val TAG = "GetPrivacyTask"
    }

    private val mListener: IGetPrivacyTask.Listener
    /**
     * Holds only the most recent call; calling getPrivacy again replaces it, leaving the earlier
     * request out of reach of cancel.
     */
    private var mCall: Call<GetPrivacyResponse>? = null

    constructor(authTask: IAuthAsyncTask,
                apiAsistencia: ApiAsistenciaClient,
                mListener: IGetPrivacyTask.Listener) : super(authTask, apiAsistencia) {
        this.mListener = mListener
    }

    //region Listener --------------------------------------------------------------------------------------------------
    private fun onError(errorResponse: ErrorResponse) {
        // Invoked only through the onError lambda given to mAuthTask.execute, not from the
        // Retrofit callbacks below.
        this.mListener.onGetPrivacyError(errorResponse)
    }
    //endregion Listener --------------------------------------------------------------------------------------------------

    @Throws(NetworkTaskException::class)
    override fun getPrivacy() {
        mAuthTask.execute(
                task = { doGetPrivacy() },
                onError = { errorResponse -> onError(errorResponse)}
        )
    }

    private fun doGetPrivacy() {
        this.mCall = mApiAsistencia.client.doGetPrivacy()
        this.mCall?.enqueue(object : Callback<GetPrivacyResponse> {
            override fun onResponse(call: Call<GetPrivacyResponse>, response: Response<GetPrivacyResponse>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<GetPrivacyResponse>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar los datos de la política de privacidad")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_desconocido_conexion_asistencia)
            }
        })
    }

    private fun procesarRespuestaOK(response: Response<GetPrivacyResponse>) {
        // Unlike the sibling tasks, any 2xx code counts as success here, so a 204 reaches
        // onGetPrivacyCompleted with a null body, while 3xx, 4xx and 5xx codes go to
        // procesarErrorRecibido.
        if(response.isSuccessful) {
            this.mListener.onGetPrivacyCompleted(response.body())

        } else {
            Log.e(TAG, "Se ha producido un error en la resupesta del servidor al solicitar los datos de la política de privacidad")
            this.mAuthTask.procesarErrorRecibido(response, R.string.error_backend_inesperado)
        }
    }

    override fun cancel() {
        this.mCall?.cancel()
    }
}
