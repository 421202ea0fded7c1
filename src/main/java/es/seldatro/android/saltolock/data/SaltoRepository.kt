/*
 * Moves lock keys and audit trails between a backend source and a local store, converting between
 * domain, database and backend DTO forms. Audit trails are queued locally, read back, sent as one
 * group and then deleted on a separate call, because sending does not clear the queue. Keys
 * fetched from the backend or read from local storage are also kept in saltoBinaryData, while
 * saving or deleting a key leaves that field as it is.
 */
package es.seldatro.android.saltolock.data

import android.util.Log

import es.seldatro.android.saltolock.data.db.dto.AuditTrailDBDTO
import es.seldatro.android.saltolock.data.db.dto.LlaveDBDTO
import es.seldatro.android.saltolock.data.network.mappers.convertToBackendDTO
import es.seldatro.android.saltolock.data.network.mappers.convertToDBDTO
import es.seldatro.android.saltolock.data.network.mappers.convertToData
import es.seldatro.android.saltolock.data.network.mappers.convertirABinaryData
import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO
import es.seldatro.android.saltolock.domain.model.AuditTrail
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData

class SaltoRepository internal constructor(
    private val backendDataSource: SaltoBackendDataSource,
    private val localDataSource: LocalDataSource,
){

    /**
     * Holds the last key produced by leerLlaveAlmacenada or solicitarLlaveBackend. A failed local
     * read does not reset it, and neither does borrarLlaveAlmacenada, so it can still hold a key
     * that is no longer stored.
     */
    var saltoBinaryData: SaltoBinaryData? = null

    companion object {
        const val TAG = "SaltoRepository"
    }

    suspend fun almacenarAudiTrailPendiente(auditTrail: AuditTrail) {
        val auditTrailDBDTO: AuditTrailDBDTO =  auditTrail.convertToDBDTO()
        localDataSource.guardarAuditTrailPendiente(auditTrailDBDTO)
        Log.d(TAG, "Almacenado el audit trail temporalmente hasta que se pueda enviar")
    }

    suspend fun leerAuditTrailsPendientesEnvio(): List<AuditTrail> {
       return localDataSource.leerAuditTrailsPendientes().map {
            it.convertToData()
        }
    }

    suspend fun leerLlaveAlmacenada(): SaltoBinaryData? {
        // Any exception thrown while reading or mapping the stored key is logged and returned as
        // null, so callers see no error, only the absence of a key.
        return try {
            val llaveDBDTO = localDataSource.leerLlave()
            saltoBinaryData = SaltoBinaryData(
                userId = llaveDBDTO.userId,
                saltoExtUserId = llaveDBDTO.saltoExtUserId,
                binaryData = llaveDBDTO.binaryData,
                dataType = llaveDBDTO.dataType,
                installationID = llaveDBDTO.installationID,
                endDate = llaveDBDTO.endDate
            )
            // Built again from the same fields, so the returned object is separate from the one
            // kept in saltoBinaryData.
            SaltoBinaryData(
                userId = llaveDBDTO.userId,
                saltoExtUserId = llaveDBDTO.saltoExtUserId,
                binaryData = llaveDBDTO.binaryData,
                dataType = llaveDBDTO.dataType,
                installationID = llaveDBDTO.installationID,
                endDate = llaveDBDTO.endDate
            )
        } catch (exception: Exception){
            Log.e(TAG, "No se ha encontrado una llave válida almacenada")
            null
        }
    }

    suspend fun enviarAuditTrailsPendientes(auditTrails: List<AuditTrail>) {
        Log.d(TAG,"Hay ${auditTrails.size} audit trails pendientes de envio. Se procede a su envio")
        // All trails go out in a single call. If the backend throws, the exception reaches the
        // caller and the local queue is untouched, so it can be retried.
        backendDataSource.sendGroupAuditTrails(
            auditTrails = auditTrails.map { auditTrail ->
                    auditTrail.convertToBackendDTO()
                }
        )
    }

    suspend fun borrarAuditTrailsPendientes(){
        localDataSource.borrarAuditTrailsPendientes()
    }


    suspend fun solicitarLlaveSalto(): SaltoBinaryData {
        val binaryData = backendDataSource.getBinaryData()
        return solicitarLlaveBackend(binaryData)
    }

    suspend fun forzarActualizacionLlaveSalto(): SaltoBinaryData {
        val binaryData = backendDataSource.forceDownloadBinaryData()
        return solicitarLlaveBackend(binaryData)
    }

    private suspend fun solicitarLlaveBackend(binaryData: SaltoBinaryDataDTO): SaltoBinaryData {
        // Both public fetch methods end here, differing only in whether the download is forced;
        // the backend session user is paired with the downloaded data.
        val userId = backendDataSource.obtenerUsuarioEnSesion()
        saltoBinaryData = convertirABinaryData(userId, binaryData)
        // Converts a second time, so the caller gets an object separate from the one kept in
        // saltoBinaryData.
        return convertirABinaryData(userId, binaryData)
    }

    suspend fun almacenarLlaveSalto(llaveSalto: SaltoBinaryData){
        // A key lacking userId or binaryData is only logged and not stored; the caller gets no
        // error.
        if (llaveSalto.userId === null || llaveSalto.binaryData === null){
            Log.e(TAG, "La llave a guardar no tiene datos")
        } else {
            localDataSource.guardarLlave(
                llave = LlaveDBDTO(
                    userId = llaveSalto.userId,
                    binaryData = llaveSalto.binaryData,
                    dataType = llaveSalto.dataType,
                    installationID = llaveSalto.installationID,
                    endDate = llaveSalto.endDate,
                    saltoExtUserId = llaveSalto.saltoExtUserId
                )
            )
            Log.d(TAG, "La llave se ha guardado correctamente en local")
        }
    }

    /**
     * Unlike the other backend calls here, this is not a suspend function.
     */
    fun obtenerUsuarioEnSesionBackend(): String{
        return backendDataSource.obtenerUsuarioEnSesion()
    }

    suspend fun borrarLlaveAlmacenada(){
        // The key kept in saltoBinaryData is not cleared by this deletion.
        localDataSource.borrarLlave()
        Log.i(TAG, "La llave se ha borrado correctamente")
    }

}
