package es.seldatro.android.commons.network.interfaces.exception

/**
 * The token has expired: a refresh may give a new one.
 */
class ErrorTokenCaducado : ErrorAutenticacionException()
