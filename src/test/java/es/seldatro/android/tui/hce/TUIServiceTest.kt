/*
 * Checks TUIService.processCommandApdu against fixtures stored through TarjetasGuardadas. The
 * sinTarjetas answer is expected unless a card, a current validity whose action is not DELETE and
 * a non-null terminal are all stored. With all three, the exact select bytes get 90 00 and a
 * longer command gets neither answer, and one TuiCardActivity start is recorded.
 */
package es.seldatro.android.tui.hce

import es.seldatro.android.tui.TarjetasGuardadas
import es.seldatro.android.tui.TarjetasGuardadas.HORA
import es.seldatro.android.tui.network.objects.Validity
import es.seldatro.android.tui.ui.TuiCardActivity

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TUIServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val seleccionApplet = byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, 0x09, 0x58, 0x59, 0x00,
        0xFF.toByte(), 0x00, 0xFF.toByte(), 0x01, 0x00, 0x49)
    /**
     * The answer expected whenever the stored state is incomplete.
     */
    private val sinTarjetas = byteArrayOf(0x6A, 0x82.toByte())

    /**
     * Builds and creates a new service; each check calls it again after changing the fixtures.
     */
    private fun servicio(): TUIService = Robolectric.buildService(TUIService::class.java).create().get()

    @Test
    fun everyCommandGetsNoCardsUnlessAValidCardAndATerminalAreStored() {
        assertArrayEquals(sinTarjetas, servicio().processCommandApdu(seleccionApplet, null))

        TarjetasGuardadas.guardarTarjeta(app)
        TarjetasGuardadas.guardarTerminal(app, "T1")
        // No validity stored yet.
        assertArrayEquals(sinTarjetas, servicio().processCommandApdu(seleccionApplet, null))
        // The window covers now, but action DELETE is still refused.
        TarjetasGuardadas.guardarValidez(app, -HORA, HORA, Validity.Action.DELETE)
        assertArrayEquals(sinTarjetas, servicio().processCommandApdu(seleccionApplet, null))
        // A window that ended an hour ago.
        TarjetasGuardadas.guardarValidez(app, -2 * HORA, -HORA)
        assertArrayEquals(sinTarjetas, servicio().processCommandApdu(seleccionApplet, null))

        TarjetasGuardadas.guardarValidez(app, -HORA, HORA)
        // Card and window are valid, but the terminal id is cleared.
        TarjetasGuardadas.guardarTerminal(app, null)
        assertArrayEquals(sinTarjetas, servicio().processCommandApdu(seleccionApplet, null))
    }

    @Test
    fun withAValidCardTheAppletSelectIsAcceptedOtherCommandsGoToTheEmulatorAndTheCardShowsOnce() {
        TarjetasGuardadas.guardarTarjeta(app)
        TarjetasGuardadas.guardarValidez(app, -HORA, HORA)
        TarjetasGuardadas.guardarTerminal(app, "T1")
        val servicio = servicio()

        assertArrayEquals(byteArrayOf(0x90.toByte(), 0x00), servicio.processCommandApdu(seleccionApplet, null))
        // The select with a trailing length byte is not the select: WG10 answers it.
        val otro = servicio.processCommandApdu(seleccionApplet + 0x00, null)
        // The answer must be neither 90 00 nor sinTarjetas.
        assertFalse(otro.contentEquals(byteArrayOf(0x90.toByte(), 0x00)) || otro.contentEquals(sinTarjetas))

        // Exactly one activity start: the second read of the queue is null.
        assertEquals(TuiCardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
