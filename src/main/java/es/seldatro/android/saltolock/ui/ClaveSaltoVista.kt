/*
 * Immutable value that pairs an expiry date with a separate flag marking it as expired.
 */
package es.seldatro.android.saltolock.ui

import java.util.Date

data class ClaveSaltoVista(
    val fechaCaducidad: Date,
    val estaCaducada: Boolean
)
