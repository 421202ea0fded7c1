package es.seldatro.android.didtransporte.ui.data

import java.util.Date

/**
 * Movimiento de la tarjeta de transporte: una recarga o un pago, su importe en céntimos y cuándo
 * se hizo.
 */
data class Movimiento(
    val tipo: Tipo,
    val importe: Int,
    val fechaHora: Date
) {
    enum class Tipo {
        RECARGA,
        PAGO
    }
}
