package es.seldatro.android.commons.network.interfaces.exception

/**
 * The backend refused the session's token.
 */
open class ErrorAutenticacionException : RuntimeException()
