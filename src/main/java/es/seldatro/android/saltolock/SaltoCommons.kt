package es.seldatro.android.saltolock

/**
 * Datos comunes del módulo de Salto que fija quien lo lanza: la URL del servidor de llaves.
 */
object SaltoCommons {
    private var extenalServerUrl: String? = null

    @JvmStatic
    fun getExtenalServerUrl(): String? = extenalServerUrl

    @JvmStatic
    fun setExtenalServerUrl(serverUrl: String?) {
        extenalServerUrl = serverUrl
    }
}
