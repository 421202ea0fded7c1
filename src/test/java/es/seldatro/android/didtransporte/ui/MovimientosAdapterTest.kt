/*
 * Checks the text and colour that MovimientosAdapter gives each movement's name view, binding one
 * view holder per position against a plain FrameLayout parent. A typeface provider is registered
 * in CommonsBase before each test and cleared after it, because CommonsBase holds the provider
 * statically.
 */
package es.seldatro.android.didtransporte.ui

import android.graphics.Typeface
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import es.seldatro.android.didtransporte.R
import es.seldatro.android.didtransporte.ui.data.Movimiento

import java.util.Date

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MovimientosAdapterTest {

    @Before
    fun fuentes() {
        CommonsBase.setTypeFaceProvider(object : TypeFaceProvider {
            // Stock typefaces are enough, since the test checks only text and colour.
            override fun getFontRegular(): Typeface = Typeface.DEFAULT
            override fun getFontBold(): Typeface = Typeface.DEFAULT_BOLD
        })
    }

    @After
    fun sinFuentes() {
        CommonsBase.setTypeFaceProvider(null)
    }

    @Test
    fun topUpsAndPaymentsShowTheirAmountInEurosAndTheirColour() {
        val contexto = RuntimeEnvironment.getApplication()
        val adapter = MovimientosAdapter()
        // Amounts are in cents: 123456 shows as 1.234,56, and -120 shows as 1,20 without its sign.
        adapter.establecerMovimientos(listOf(
            Movimiento(Movimiento.Tipo.RECARGA, 123456, Date(0)),
            Movimiento(Movimiento.Tipo.PAGO, -120, Date(0))))
        val padre = FrameLayout(contexto)

        // A new holder is created for each position, so both bound views can be compared after
        // binding.
        val textos = (0 until adapter.itemCount).map { posicion ->
            val holder = adapter.onCreateViewHolder(padre, 0)
            adapter.onBindViewHolder(holder, posicion)
            holder.textViewNombreMovement!!
        }

        // The expected top-up text has two spaces before the euro sign and the payment text has
        // one. The assertions compare the strings exactly.
        assertEquals("Recarga 1.234,56  €", textos[0].text.toString())
        // Top-ups take the green recarga colour and payments the red pago colour.
        assertEquals(ContextCompat.getColor(contexto, R.color.verdeRecarga), textos[0].currentTextColor)
        assertEquals("Pago 1,20 €", textos[1].text.toString())
        assertEquals(ContextCompat.getColor(contexto, R.color.rojoPago), textos[1].currentTextColor)
    }
}
