/*
 * Sends a list of audit trail entries to the backend. The public method wraps the request in
 * authTask.execute, and the private method performs the call. When the status is not 2xx, it logs
 * an error with the code and passes the response to notificarErrorBackend, then returns the body.
 */
package es.seldatro.android.saltolock.data.network.task

import android.util.Log
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.interfaces.exception.notificarErrorBackend
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO

class AuditTrailTask(private val apiClient: ApiClientSalto, private val authTask: IAuthTask) {

    companion object {
        private val TAG = "ServerSaltoTask"
    }

    /**
     * The list may be null and is passed on unchanged.
     */
    suspend fun enviarAuditTrail(auditTrails: List<AuditTrailDTO>?): Void? {

        return authTask.execute {
            enviarAuditTrailInterna(auditTrails)
        }
    }

    private suspend fun enviarAuditTrailInterna(auditTrails: List<AuditTrailDTO>?): Void? {
        val respuesta = apiClient.client.doSendAuditTrail(auditTrails)

        if (!respuesta.isSuccessful) {
            Log.e(AuditTrailTask.TAG, "Respuesta errónea al enviar el audit trail: ${respuesta.code()}")
            notificarErrorBackend(respuesta)
        }
        Log.i(AuditTrailTask.TAG, "Audit trail enviado correctamente")
        return respuesta.body()
    }
}
