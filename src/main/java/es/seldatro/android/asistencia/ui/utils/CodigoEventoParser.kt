/*
 * Turns typed or scanned input into a six-digit attendance code, and throws
 * IllegalArgumentException when none can be found.
 */
@file:JvmName("CodigoEventoParserKt")

package es.seldatro.android.asistencia.ui.utils

import java.util.regex.Pattern

fun extraerCodigoAsistencia(codigoAsistencia: String): String = when {
    codigoAsistencia.matches("^[0-9]{6}$".toRegex()) -> codigoAsistencia
    else -> Pattern.compile("^(http|https)(://.*)code=([0-9]{6})(${';'}|$)").matcher(codigoAsistencia).runCatching {
        when {
            find() -> group(3)
            else -> throw IllegalArgumentException()
        }
    }.getOrNull() ?: throw IllegalArgumentException()
}
