package es.seldatro.android.saltolock.data

import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO
import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO
import es.seldatro.android.saltolock.data.network.task.AuditTrailTask
import es.seldatro.android.saltolock.data.network.task.BinaryDataTask

/**
 * Capa de datos externa.
 *
 * @property apiClientSalto cliente de retrofit
 * @property loginTask tarea de autenticación
 */
internal class SaltoBackendDataSource(
    private val apiClientSalto: ApiClientSalto,
    private val loginTask: IAuthTask
) {

    /**
     * Se solicita al servidor de salto los datos binarios.
     *
     * @return datos binarios.
     */
    suspend fun getBinaryData(): SaltoBinaryDataDTO {
        // A new task is created per call so no state is shared between requests.
        val saltoBinaryDataTask = BinaryDataTask(apiClientSalto, loginTask)
        return saltoBinaryDataTask.solicitarClave()
    }

    /**
     * Se fuerza la descarga de los datos binarios.
     *
     * @return datos binarios.
     */
    suspend fun forceDownloadBinaryData(): SaltoBinaryDataDTO {
        val saltoBinaryDataTask = BinaryDataTask(apiClientSalto, loginTask)
        // Unlike getBinaryData, this always asks for a fresh download instead of the regular
        // request.
        return saltoBinaryDataTask.descargarClave()
    }

    /**
     * Se envia al servidor de salto una lista de audit trails.
     *
     * @param auditTrails lista de audits trails a enviar.
     */
    suspend fun sendGroupAuditTrails(auditTrails : List<AuditTrailDTO>){
        val auditTrailTask = AuditTrailTask(apiClientSalto, loginTask)
        // All trails go in one request; an empty list is passed through unchanged.
        auditTrailTask.enviarAuditTrail(auditTrails)
    }

    /**
     * @return el usuario en sesión.
     */
    fun obtenerUsuarioEnSesion(): String {
        return apiClientSalto.sessionHelper.userInSession
    }

}
