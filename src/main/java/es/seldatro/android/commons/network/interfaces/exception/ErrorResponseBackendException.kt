/*
 * Exception holding the parsed backend error, whose full message, when present, becomes the
 * exception message.
 */
package es.seldatro.android.commons.network.interfaces.exception

import es.seldatro.android.commons.network.objects.ErrorResponse

class ErrorResponseBackendException(val respuesta: ErrorResponse?): RuntimeException(respuesta?.mensajeCompleto)
