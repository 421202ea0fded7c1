/*
 * A Robolectric check of the condensed selector screen. It writes a cards file holding one default
 * card with three uses, sets a validity period, launches the activity and lays out its list by
 * hand. It then checks how the uses are split into rows and which activity each tapped card
 * starts, with which extras. CommonsBase gets a resources proxy and a typeface provider before
 * each test and is given null for both after it, so the next test does not inherit them.
 */
package es.seldatro.android.tui.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.IResources
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import es.seldatro.android.tui.R
import es.seldatro.android.tui.TarjetasGuardadas
import es.seldatro.android.tui.TarjetasGuardadas.HORA
import es.seldatro.android.tui.store.helpers.CardStoreHelper

import java.io.File
import java.lang.reflect.Proxy

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The default card's uses, two per row, each opening what it is for.
 */
@RunWith(RobolectricTestRunner::class)
class TuiCondensedSelectorActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun preparar() {
        // The dynamic proxy returns Color.BLUE for getColorPrimary and null for every other
        // IResources method, so only that colour carries a real value while the screen is built.
        CommonsBase.setResourcesManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IResources::class.java)) { _, metodo, _ ->
            if (metodo.name == "getColorPrimary") Color.BLUE else null
        } as IResources)
        CommonsBase.setTypeFaceProvider(object : TypeFaceProvider {
            override fun getFontRegular(): Typeface = Typeface.DEFAULT
            override fun getFontBold(): Typeface = Typeface.DEFAULT_BOLD
        })
    }

    @After
    fun limpiar() {
        CommonsBase.setResourcesManager(null)
        CommonsBase.setTypeFaceProvider(null)
    }

    @Test
    fun threeUsesFillTwoRowsAndEachOpensItsScreen() {
        // The file is written after guardarTarjeta and writeText replaces the whole file, so the
        // card the screen reads is the id 7 card below.
        TarjetasGuardadas.guardarTarjeta(app)
        File(app.filesDir, CardStoreHelper.CARDS_FILE_NAME).writeText("""[{"id":7,"default":true,"render":"card7","uses":[
            {"type":"IC_IDENTIFICATION","value":"Identificación"},
            {"type":"IC_LIBRARY","value":"Biblioteca","codeType":"BAR_CODE","data":"B-77","barCodeType":"CODE_39"},
            {"type":"IC_PARKING","value":"Aparcamiento"}]}]""")
        TarjetasGuardadas.guardarValidez(app, -HORA, HORA)
        val controller = Robolectric.buildActivity(TuiCondensedSelectorActivity::class.java)
        // The theme is set before setup because the AppCompat views are inflated during onCreate,
        // which needs an AppCompat theme in place.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val pantalla = controller.setup().get()
        val lista = pantalla.findViewById<RecyclerView>(R.id.recyclerViewUsosTui)
        // Without a measure and a 1000x2000 layout pass, the RecyclerView would have no child
        // views and getChildAt would return null.
        lista.measure(0, 0)
        lista.layout(0, 0, 1000, 2000)

        // Three uses at two per row gives 2 rows: the first row holds the identification and
        // library uses, the second holds the parking use alone.
        assertEquals(2, lista.adapter!!.itemCount)
        val segundaFila = lista.getChildAt(1)
        assertEquals("Aparcamiento", segundaFila.findViewById<TextView>(R.id.textViewTexto1).text.toString())
        // The lone third use leaves the second card of its row INVISIBLE, which keeps its space in
        // the row.
        assertEquals(View.INVISIBLE, segundaFila.findViewById<View>(R.id.cardView2).visibility)

        lista.getChildAt(0).findViewById<View>(R.id.cardView1).performClick()
        // Idling the main looper runs whatever the click posted, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TuiCardActivity::class.java.name, shadowOf(pantalla).nextStartedActivity.component!!.className)

        lista.getChildAt(0).findViewById<View>(R.id.cardView2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The library use has codeType BAR_CODE, so this intent goes to the code screen instead of
        // the card screen.
        val codigo = shadowOf(pantalla).nextStartedActivity
        assertEquals(TuiCodeActivity::class.java.name, codigo.component!!.className)
        assertEquals("B-77", codigo.getStringExtra(TuiCodeActivity.DATA_TO_CODE))
        assertEquals("CODE_39", codigo.getStringExtra(TuiCodeActivity.STRING_CODE_TYPE))
        // The default of 0 makes a missing CARD_ID extra fail against the card's id of 7.
        assertEquals(7L, codigo.getLongExtra(TuiCodeActivity.CARD_ID, 0))
    }
}
