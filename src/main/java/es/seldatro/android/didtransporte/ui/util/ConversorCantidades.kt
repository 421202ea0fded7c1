package es.seldatro.android.didtransporte.ui.util

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Importes de los movimientos (en céntimos) como euros con dos decimales, en formato español:
 * 1250 da "12,50" y 123456 da "1.234,56".
 */
object ConversorCantidades {

    private val LOCALE_EUROS = Locale("es", "ES")

    fun getRecargaAsString(importe: Int): String = formatear(importe)

    /**
     * Un pago resta del saldo: se muestra su valor absoluto, -120 da "1,20".
     */
    fun getBalanceAsString(importe: Int): String = formatear(abs(importe))

    private fun formatear(centimos: Int): String {
        val formato = NumberFormat.getNumberInstance(LOCALE_EUROS)
        formato.minimumFractionDigits = 2
        formato.maximumFractionDigits = 2
        return formato.format(centimos / 100.0)
    }
}
