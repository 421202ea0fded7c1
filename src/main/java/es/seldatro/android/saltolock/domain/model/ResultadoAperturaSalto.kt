/*
 * Lock-opening outcomes, each with a fixed integer: OK 0, ERROR 1, TIMEOUT 2.
 */
package es.seldatro.android.saltolock.domain.model

enum class ResultadoAperturaSalto(val resultado: Int) {
    OK(0),
    ERROR(1),
    TIMEOUT(2)
}
