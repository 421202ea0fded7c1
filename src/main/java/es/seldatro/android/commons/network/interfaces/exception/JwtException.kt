package es.seldatro.android.commons.network.interfaces.exception

/**
 * A JWT error reported by the backend; [tipo] is the backend's exception type.
 */
class JwtException(mensaje: String, val tipo: String?) : Exception(mensaje) {

    /**
     * True when the token is not valid (a new login is needed); false when it has expired.
     */
    val isJwtAutenticationException: Boolean
        get() = tipo != null && (tipo.endsWith(JWT_AUTHENTICATION) || tipo.endsWith(LOGIN))

    companion object {
        private const val JWT_AUTHENTICATION = "JwtAuthenticationException"
        private const val JWT_EXPIRATION = "JwtExpirationException"
        private const val LOGIN = "LoginException"

        /**
         * Throws a JwtException when the backend's error type names a token problem, checking
         * only the suffix, as the backend's package may vary.
         */
        @JvmStatic
        @Throws(JwtException::class)
        fun throwIfJwtException(tipo: String?) {
            if (tipo != null && (tipo.endsWith(JWT_AUTHENTICATION) || tipo.endsWith(JWT_EXPIRATION) || tipo.endsWith(LOGIN))) {
                throw JwtException("Error de token", tipo)
            }
        }
    }
}
