package es.seldatro.android.commons.network.auth

import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException
import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Call
import retrofit2.Response

/**
 * Runs a request that is answered through callbacks inside the authentication handling of the
 * implementation (login or token refresh when needed), and turns failed requests into errors for
 * the listener given to [execute].
 */
interface IAuthAsyncTask {
    @Throws(NetworkTaskException::class)
    fun execute(task: () -> Unit, onError: (ErrorResponse) -> Unit)

    /**
     * A request that could not be made (no connection, cancelled...); idError is the string
     * resource of the message for the user.
     */
    fun notificarErrorEnPeticion(call: Call<*>, t: Throwable?, idError: Int)

    /**
     * A request answered with an error status; token errors start a new login or refresh.
     */
    fun procesarErrorRecibido(response: Response<*>?, idError: Int)
}
