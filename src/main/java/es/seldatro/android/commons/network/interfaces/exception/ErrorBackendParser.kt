/*
 * Maps a failed Retrofit response to an exception that callers either throw or receive. The type
 * name in the error body is checked first for token errors. If it matches none, HTTP 401 or 403
 * decides instead. Anything else becomes a generic backend exception.
 */
@file:JvmName("ErrorBackendParserKt")

package es.seldatro.android.commons.network.interfaces.exception

import com.fasterxml.jackson.databind.ObjectMapper

import es.seldatro.android.commons.network.objects.ErrorResponse

import retrofit2.Response

fun notificarErrorBackend(respuesta: Response<*>) {
    throw analizarErrorBackend(respuesta)
}

fun analizarErrorBackend(response: Response<*>): RuntimeException {

    var respuesta: ErrorResponse? = null
    try {
        // A missing error body or JSON that cannot be parsed throws here and is caught below,
        // which leaves respuesta null.
        respuesta = ObjectMapper().readValue(
            response.errorBody()!!.string(),
            ErrorResponse::class.java
        )
        respuesta?.tipo?.takeIf { it.isNotEmpty() }?.also { tipo ->
            when {
                tipo.endsWith("JwtAuthenticationException") ||
                        tipo.endsWith("LoginException") -> return ErrorTokenNoValido()
                tipo.endsWith("JwtExpirationException")-> return ErrorTokenCaducado()
            }
        }

    } catch (ignored: Exception) {
        // Si el cuerpo de error no se puede analizar, se decide por el código HTTP.
    }
    // Reached whenever the type name matched nothing; for example, a 401 whose type is
    // FooException still yields ErrorTokenCaducado.
    return when {
        response.code() == 403 || response.code() == 401  -> ErrorTokenCaducado()
        else -> ErrorResponseBackendException(respuesta)
    }
}
