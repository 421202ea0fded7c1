/*
 * Retrofit service that posts audit entries and fetches or reloads the key binary data. Each call
 * suspends and returns the raw Response, so callers check the HTTP status themselves.
 */
package es.seldatro.android.saltolock.data.network

import es.seldatro.android.saltolock.data.network.objects.AuditTrailDTO
import es.seldatro.android.saltolock.data.network.objects.SaltoBinaryDataDTO

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiSalto {

    //Auditoría
    @POST("salto/api/v2/auditLock/")
    suspend fun doSendAuditTrail(@Body data: List<AuditTrailDTO>?): Response<Void>

    //BinaryData
    @GET("salto/api/v2/getBinaryData/")
    suspend fun doGetBinaryData(): Response<SaltoBinaryDataDTO>

    /**
     * Same response type as doGetBinaryData, but from a separate reload endpoint.
     */
    @GET("salto/api/v2/reloadBinaryData/")
    suspend fun doReloadBinaryData(): Response<SaltoBinaryDataDTO>
}
