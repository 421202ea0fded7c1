/*
 * Pairs an access token with a refresh token, both non-null strings.
 */
package es.seldatro.android.saltolock.domain.model

data class UserTokens(
    val accesToken: String,
    val refreshToken: String
)
