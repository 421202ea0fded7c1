/*
 * Fetches the list of attendees for an event from the Asistencia API and returns it to an
 * IGetAttendancesTask.Listener. getAttendances routes doGetAttendances through mAuthTask.execute
 * with onError as the error path. doGetAttendances enqueues the Retrofit call and stores it in
 * mCall for cancel. A 200 delivers the ArrayList of AttendanceNetwork. Other statuses use
 * R.string.error_get_attendances, while connection failures use
 * R.string.error_conexion_asistencia, so the two cases can produce different messages.
 */
package es.seldatro.android.asistencia.network.task

import android.util.Log
import es.seldatro.android.asistencia.R
import es.seldatro.android.asistencia.network.ApiAsistenciaClient
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.commons.network.auth.IAuthAsyncTask
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tarea que solicita el listado de asistentes a un evento
 */
class GetAttendancesTask(authTask: IAuthAsyncTask,
                         apiAsistencia: ApiAsistenciaClient,
                         listener: IGetAttendancesTask.Listener):
        BaseAsistenciaTask(authTask, apiAsistencia), IGetAttendancesTask {

    companion object {
        @Suppress("unused")
        private const val TAG = "GetAttendancesTask"
    }

    /**
     * Declared nullable, but it is set from a non-null constructor parameter.
     */
    private val mListener: IGetAttendancesTask.Listener? = listener

    private var mCall: Call<ArrayList<AttendanceNetwork>>? = null

    private fun onError(errorResponse: ErrorResponse) {

        mListener?.onGetAttendancesError(errorResponse)

    }

    @Throws(NetworkTaskException::class)
    override fun getAttendances(eventId: String) {

        mAuthTask.execute(
                { doGetAttendances(eventId) },
                { errorResponse -> onError(errorResponse) })
    }

    /**
     * Ejecuta la tarea de solicitud de asistentes al evento
     */
    private fun doGetAttendances(eventId: String) {

        mCall = mApiAsistencia.client.doGetAttendances(eventId)

        mCall?.enqueue(object : Callback<ArrayList<AttendanceNetwork>> {

            // Retrofit calls this for every HTTP reply, error statuses included. The status is
            // judged in procesarRespuestaOK.
            override fun onResponse(call: Call<ArrayList<AttendanceNetwork>>, response: Response<java.util.ArrayList<AttendanceNetwork>>) {
                procesarRespuestaOK(response)
            }

            override fun onFailure(call: Call<ArrayList<AttendanceNetwork>>, t: Throwable) {
                Log.e(TAG, "Se ha producido un error al solicitar los asistentes a un evento")
                mAuthTask.notificarErrorEnPeticion(call, t, R.string.error_conexion_asistencia)
            }
        })

    }

    private fun procesarRespuestaOK(response: Response<ArrayList<AttendanceNetwork>>) {

        if (response.code() == 200) {
            // response.body() is nullable, so the list handed over may be null. An empty list is
            // passed through as it is.
            mListener!!.onGetAttendancesCompleted(response.body())
        } else {
            Log.e(TAG, "Se ha producido un error en la respuesta de solicitud de asistentes")
            mAuthTask.procesarErrorRecibido(response, R.string.error_get_attendances)
        }
    }

    override fun cancel() {
        mCall?.cancel()
    }
}
