/*
 * Fetches SaltoBinaryDataDTO from the backend in two ways: solicitarClave calls doGetBinaryData,
 * and descargarClave calls doReloadBinaryData. Each public method runs its request inside
 * authTask.execute. Both responses go through solicitarClaveInterna, so status checking, logging
 * and body extraction are shared.
 */
package es.seldatro.android.saltolock.data.network.task

import android.util.Log
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO
import retrofit2.Response

class BinaryDataTask(private val apiClient: ApiClientSalto, private val authTask: IAuthTask) {

    companion object {
        private val TAG = "BinaryDataTask"
    }


    suspend fun solicitarClave(): SaltoBinaryDataDTO {
        Log.d(BinaryDataTask.TAG, "Inicio de solicitud de la clave al backend")

        return authTask.execute<SaltoBinaryDataDTO> {
            solicitarClaveBackend()
        }
    }

    private suspend fun solicitarClaveBackend(): SaltoBinaryDataDTO {
        Log.d(BinaryDataTask.TAG, "Inicio de solicitud de la clave del usuario de Salto")
        val respuesta = apiClient.client.doGetBinaryData()
        return solicitarClaveInterna(respuesta)
    }

    /**
     * Both fetch paths use this method. A non-2xx status is logged with its code and handed to
     * notificarErrorBackend before the body is read.
     */
    private fun solicitarClaveInterna(respuesta: Response<SaltoBinaryDataDTO>): SaltoBinaryDataDTO {

        if (!respuesta.isSuccessful) {
            Log.e(BinaryDataTask.TAG, "Respuesta errónea al solicitar la clave: ${respuesta.code()}")
            notificarErrorBackend(respuesta)
        }
        Log.i(BinaryDataTask.TAG, "Clave de salto obtenida correctamente")
        // For a 2xx reply with no body, !! throws NullPointerException instead of returning null.
        return respuesta.body()!!

    }


    /**
     * Unlike solicitarClave, this calls doReloadBinaryData, but the response handling is the same.
     */
    suspend fun descargarClave(): SaltoBinaryDataDTO {
        Log.d(BinaryDataTask.TAG, "Inicio de solicitud de descarga de la clave al backend")
        return authTask.execute<SaltoBinaryDataDTO> {
            forzarDescargaClaveBackend()
        }
    }

    private suspend fun forzarDescargaClaveBackend(): SaltoBinaryDataDTO {
        Log.d(BinaryDataTask.TAG, "Inicio de la descarga de la clave del usuario de Salto")
        val respuesta = apiClient.client.doReloadBinaryData()
        return solicitarClaveInterna(respuesta)

    }


}
