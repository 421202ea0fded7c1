/*
 * Opens TuiCodeActivity with intent extras for code type, data, format and card id 7, then decodes
 * the ImageView bitmaps with ZXing's MultiFormatReader to check what was drawn. Before each test
 * it installs an IResources proxy and a TypeFaceProvider in CommonsBase. It also points
 * TuiSettings at an HttpServer whose cards endpoint logs the request path and answers a one-time
 * code. After each test it stops the server and clears those globals, and the one-time case polls
 * the main Looper until the countdown frame appears.
 */
package es.seldatro.android.tui.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.sun.net.httpserver.HttpServer

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.IResources
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import es.seldatro.android.tui.R
import es.seldatro.android.tui.TuiAuthInitialization
import es.seldatro.android.tui.preferences.TuiSettings

import java.lang.reflect.Proxy
import java.net.InetSocketAddress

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
 * The codes the card screen draws, read back with ZXing's readers.
 */
@RunWith(RobolectricTestRunner::class)
class TuiCodeActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var servidor: HttpServer
    private val pedidos = mutableListOf<String>()

    @Before
    fun preparar() {
        // getColorPrimary returns Color.BLUE and any other method returns null, so only that call
        // gets a real value.
        CommonsBase.setResourcesManager(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IResources::class.java)) { _, metodo, _ ->
            if (metodo.name == "getColorPrimary") Color.BLUE else null
        } as IResources)
        // Default system typefaces replace the app fonts.
        CommonsBase.setTypeFaceProvider(object : TypeFaceProvider {
            override fun getFontRegular(): Typeface = Typeface.DEFAULT
            override fun getFontBold(): Typeface = Typeface.DEFAULT_BOLD
        })
        servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        servidor.createContext("/tui/api/v1/cards/") { intercambio ->
            pedidos.add(intercambio.requestURI.path)
            // validTo minus validFrom is 90000 ms, the 90 s the countdown starts from.
            val respuesta = """{"code":"998877","validFrom":0,"validTo":90000}""".toByteArray()
            intercambio.sendResponseHeaders(200, respuesta.size.toLong())
            intercambio.responseBody.use { it.write(respuesta) }
        }
        servidor.start()
        TuiSettings(app).writeLoginProviderServerUrl("http://127.0.0.1:${servidor.address.port}")
        TuiSettings(app).writeServiceToken("jwt")
    }

    @After
    fun parar() {
        servidor.stop(0)
        TuiAuthInitialization.finalizeAuthCommons()
        // Cleared so later tests do not inherit these globals.
        CommonsBase.setResourcesManager(null)
        CommonsBase.setTypeFaceProvider(null)
    }

    /**
     * CARD_ID is a Long extra, 7, which appears in the one-time code path.
     */
    private fun abrir(tipo: String, dato: String?, formato: String?): TuiCodeActivity {
        val intent = Intent(app, TuiCodeActivity::class.java)
            .putExtra(TuiCodeActivity.CODE_TYPE, tipo)
            .putExtra(TuiCodeActivity.DATA_TO_CODE, dato)
            .putExtra(TuiCodeActivity.STRING_CODE_TYPE, formato)
            .putExtra(TuiCodeActivity.CARD_ID, 7L)
        val controller = Robolectric.buildActivity(TuiCodeActivity::class.java, intent)
        // The theme is set before setup runs onCreate.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun imagen(pantalla: TuiCodeActivity, id: Int): Bitmap =
        (pantalla.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap

    /**
     * Copies the ARGB pixels, binarizes them and decodes with TRY_HARDER; decode throws
     * NotFoundException when no code is found, which fails the test.
     */
    private fun leer(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val imagen = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return MultiFormatReader().decode(imagen, mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    @Test
    fun aBarCodeIsDrawnWithTheCardsDataAndTurnedForTheVerticalView() {
        val pantalla = abrir(TuiCodeActivity.BAR_CODE, "TUI-0042", "CODE_128")

        val horizontal = imagen(pantalla, R.id.imageViewCodeHor)
        assertEquals("TUI-0042", leer(horizontal))
        val vertical = imagen(pantalla, R.id.imageViewCodeVer)
        // Width and height swap, so the vertical image is the horizontal one turned a quarter.
        assertEquals(horizontal.width, vertical.height)
        assertEquals(horizontal.height, vertical.width)
    }

    @Test
    fun aQrCodeIsDrawnAloneWithTheCardsData() {
        val pantalla = abrir(TuiCodeActivity.QR_CODE, "TUI:7:ABC", null)

        // A QR code has no horizontal image; it is drawn only in the vertical view.
        assertEquals(View.GONE, pantalla.findViewById<View>(R.id.imageViewCodeHor).visibility)
        assertEquals("TUI:7:ABC", leer(imagen(pantalla, R.id.imageViewCodeVer)))
    }

    @Test
    fun aOneTimeCodeComesFromTheServerAndCountsDownItsValidity() {
        val pantalla = abrir(TuiCodeActivity.BAR_CODE_OTP, null, "CODE_128")
        val limite = System.currentTimeMillis() + 10_000
        // The server call finishes later: the main Looper is idled every 20 ms for up to 10 s
        // until the countdown frame is visible.
        while (pantalla.findViewById<View>(R.id.frameLayoutCountDown).visibility != View.VISIBLE && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // One request, with the card id 7 from the intent in the path.
        assertEquals(listOf("/tui/api/v1/cards/7/otp/"), pedidos)
        // The bar code holds the server's code 998877, since the intent carried no data.
        assertEquals("998877", leer(imagen(pantalla, R.id.imageViewCodeHor)))
        // 90 s of validity plus the final second: shown in minutes.
        assertEquals("1", pantalla.findViewById<TextView>(R.id.textViewCountDown).text.toString())
        assertEquals("minuto", pantalla.findViewById<TextView>(R.id.textViewUnits).text.toString())
    }
}
