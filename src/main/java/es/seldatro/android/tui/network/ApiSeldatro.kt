package es.seldatro.android.tui.network

import es.seldatro.android.tui.network.objects.CardsDownload
import es.seldatro.android.tui.network.objects.Code
import es.seldatro.android.tui.network.objects.SessionTokens
import es.seldatro.android.tui.network.objects.Validity
import es.seldatro.android.tui.network.objects.requests.RenewalRequest
import es.seldatro.android.tui.network.objects.requests.TokenRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Servicio del servidor Seldatro (TUI). Las rutas son relativas a la URL del servicio que da el
 * session helper; login y refresco van por el cliente sin autenticación, el resto con el token del
 * servicio.
 */
interface ApiSeldatro {

    //Login con el token de la aplicación
    @POST("tui/api/v1/login/")
    fun doLogin(@Body request: TokenRequest): Call<SessionTokens>

    //Refresco con el token de refresco
    @POST("tui/api/v1/refresh/")
    fun doRefresh(@Body request: TokenRequest): Call<SessionTokens>

    //Renovación de las tarjetas: devuelve la nueva validez
    @POST("tui/api/v1/renewal/")
    fun doRenewal(@Body request: RenewalRequest): Call<Validity>

    //Tarjetas del usuario con sus imágenes, su validez y los datos de la emulación HCE
    @GET("tui/api/v1/cards/")
    fun doGetCards(): Call<CardsDownload>

    //Código de un solo uso de una tarjeta
    @GET("tui/api/v1/cards/{idTarjeta}/otp/")
    fun doGetOtp(@Path("idTarjeta") idTarjeta: Int): Call<Code>
}
