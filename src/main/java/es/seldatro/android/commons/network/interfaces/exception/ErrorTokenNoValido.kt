package es.seldatro.android.commons.network.interfaces.exception

/**
 * The token is not valid: only a new login gives a new one.
 */
class ErrorTokenNoValido : ErrorAutenticacionException()
