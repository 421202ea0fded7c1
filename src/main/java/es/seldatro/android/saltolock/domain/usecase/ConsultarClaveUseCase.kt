/*
 * Fetches the user's key from the repository on the IO dispatcher, stores it, and then tries to
 * send any pending audit trails. If the fetch fails, it throws ConsultaLlaveSaltoException
 * carrying the locally saved key. That key is only attached when its userId matches the backend
 * session user; a stored key for another user is deleted instead. Audit trail errors are logged
 * and swallowed, so they never stop the key from being returned. A separate path forces a fresh
 * key and stores it.
 */
package es.seldatro.android.saltolock.domain.usecase

import android.util.Log
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsultarClaveUseCase(private val repository: SaltoRepository) {

    companion object {
        private const val TAG = "ConsultarClaveUseCase"
    }

    suspend fun consultarClaveYSincronizar(): SaltoBinaryData {
        return withContext(Dispatchers.IO) {
            // Runs before the audit upload, so a failed fetch throws and the upload is skipped
            // entirely.
            val llaveSalto = consultarClaveAlmacenada()
            enviarAuditTrailsPendientes()
            llaveSalto
        }
    }

    private suspend fun consultarClaveAlmacenada(): SaltoBinaryData {
        val llaveRecibida = try {
            Log.d("SaltoRepository", "Consultando la clave del usuario")
            val data = repository.solicitarLlaveSalto()
            repository.almacenarLlaveSalto(data)
            data
        } catch (e: Exception) {
            // Si falla la consulta, la excepción lleva la llave almacenada localmente (si existe)
            val llaveAlmacenada = cargarLlaveAlmacenada()
            throw ConsultaLlaveSaltoException(e, llaveAlmacenada)
        }

        return llaveRecibida
    }

    private suspend fun cargarLlaveAlmacenada(): SaltoBinaryData? {
        val llaveAlmacenada = repository.leerLlaveAlmacenada()
        // When nothing is stored, the else branch returns null; a stored key is kept only if its
        // userId equals the session user.
        if (llaveAlmacenada != null && (repository.obtenerUsuarioEnSesionBackend() != llaveAlmacenada.userId)) {
            Log.i(TAG, "La llave almacenada pertenece a otro usuario. Se borra la llave")
            repository.borrarLlaveAlmacenada()
            return null
        } else {
            Log.i(TAG, "Se recupera la llave almacenada")
            return llaveAlmacenada
        }
    }


    private suspend fun enviarAuditTrailsPendientes() {
        try {
            val auditTrails = repository.leerAuditTrailsPendientesEnvio()
            if (auditTrails.isEmpty()) return // Nada que enviar

            repository.enviarAuditTrailsPendientes(auditTrails = auditTrails)
            Log.i(TAG, "Audit trails enviados correctamente al servidor")
            // Pending trails are cleared only after the send returns; if sending throws, they stay
            // for the next attempt.
            repository.borrarAuditTrailsPendientes()
        } catch (ex: Exception) {
            Log.e(TAG, "No ha sido posible enviar los audit trails pendientes: ${ex.message}")
        }
    }

    suspend fun solicitarNuevaLlaveSalto(): SaltoBinaryData {
        return withContext(Dispatchers.IO) {
            Log.d("SaltoRepository", "Se solicita una nueva llave de Salto del usuario")
            // Unlike the normal query, a failure here propagates directly, with no fallback to the
            // stored key.
            val llaveSalto = repository.forzarActualizacionLlaveSalto()
            repository.almacenarLlaveSalto(llaveSalto)
            return@withContext llaveSalto
        }
    }
}
