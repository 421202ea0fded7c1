package es.seldatro.android.asistencia.modelo

/**
 *  Representa una política de privacidad.
 */
data class PoliticaPrivacidad(
    /**
     *  El texto principal de la política de privacidad.
     */
    val textoPrincipal: String,
    /**
     *  El texto correspondiente al campo de aprobación de la política de privacidad.
     */
    val textoAprobacion: String
)
