/*
 * Writes test fixtures into the app's files directory and TuiSettings so that screens and the card
 * service find a stored card. The fixtures are a cards JSON file naming one default card and its
 * render folder, the two face images, a validity window relative to now, and the terminal id.
 */
package es.seldatro.android.tui

import android.content.Context

import es.seldatro.android.tui.network.helpers.ValidityHelper
import es.seldatro.android.tui.network.objects.Validity
import es.seldatro.android.tui.preferences.TuiSettings
import es.seldatro.android.tui.store.helpers.CardHceHelper
import es.seldatro.android.tui.store.helpers.CardStoreHelper

import java.io.File
import java.util.Date

/**
 * Test data: a stored default card with its two faces, its validity and the HCE terminal id.
 */
object TarjetasGuardadas {

    /**
     * One hour in milliseconds, for the offsets passed to guardarValidez.
     */
    const val HORA = 3_600_000L

    fun guardarTarjeta(context: Context, id: Int = 7) {
        File(context.filesDir, CardStoreHelper.CARDS_FILE_NAME)
            .writeText("""[{"id":$id,"default":true,"render":"card$id","uses":[]}]""")
        val render = File(context.filesDir, "card$id").apply { mkdirs() }
        File(render, "front.png").writeBytes(byteArrayOf(1))
        File(render, "back.png").writeBytes(byteArrayOf(2))
    }

    /**
     * A validity from [desde] to [hasta] milliseconds from now.
     */
    fun guardarValidez(context: Context, desde: Long, hasta: Long, accion: Validity.Action = Validity.Action.NONE) {
        // Both bounds use the same now, so the window is exactly hasta minus desde long.
        val ahora = System.currentTimeMillis()
        validityHelper(context).writeValidity(Validity(Date(ahora + desde), Date(ahora + hasta), accion))
    }

    fun leerValidez(context: Context): Validity = validityHelper(context).readValidity()

    fun guardarTerminal(context: Context, idTerminal: String?) {
        TuiSettings(context).writeSettingByName(CardHceHelper.ID_TERMINAL, idTerminal)
    }

    private fun validityHelper(context: Context) = ValidityHelper.Builder().settings(TuiSettings(context)).build()
}
