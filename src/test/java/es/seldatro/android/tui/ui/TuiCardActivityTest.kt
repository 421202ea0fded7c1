/*
 * Opens TuiCardActivity over stored fixtures, with TuiSettings pointing at an HttpServer on a
 * loopback port. The server's renewal endpoint logs the authorization header and body and answers
 * a validity from epoch 0 to a far-future instant with action DELETE. The test opens the screen
 * and polls the stored validity until the renewal answer is written, then opens a second screen
 * that reads it. After each test the server stops and TuiAuthInitialization.finalizeAuthCommons
 * runs.
 */
package es.seldatro.android.tui.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sun.net.httpserver.HttpServer

import es.seldatro.android.tui.R
import es.seldatro.android.tui.TarjetasGuardadas
import es.seldatro.android.tui.TarjetasGuardadas.HORA
import es.seldatro.android.tui.TuiAuthInitialization
import es.seldatro.android.tui.network.objects.Validity
import es.seldatro.android.tui.preferences.TuiSettings

import java.net.InetSocketAddress

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The default card screen against a Seldatro server on this machine that renews the cards.
 */
@RunWith(RobolectricTestRunner::class)
class TuiCardActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var servidor: HttpServer
    /**
     * Each renewal request as the authorization header, a space, then the body.
     */
    private val renovaciones = mutableListOf<String>()

    @Before
    fun arrancarServidor() {
        servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        servidor.createContext("/tui/api/v1/renewal/") { intercambio ->
            renovaciones.add(intercambio.requestHeaders.getFirst("authorization") + " " +
                    intercambio.requestBody.readBytes().decodeToString())
            // Action DELETE is what the test waits for in the stored validity.
            val respuesta = """{"validFrom":0,"validTo":4102444800000,"action":"DELETE"}""".toByteArray()
            intercambio.sendResponseHeaders(200, respuesta.size.toLong())
            intercambio.responseBody.use { it.write(respuesta) }
        }
        servidor.start()
        val settings = TuiSettings(app)
        settings.writeLoginProviderServerUrl("http://127.0.0.1:${servidor.address.port}")
        // The service token the renewal must send as Bearer jwt.
        settings.writeServiceToken("jwt")
    }

    @After
    fun parar() {
        servidor.stop(0)
        TuiAuthInitialization.finalizeAuthCommons()
    }

    private fun abrir(): TuiCardActivity {
        val controller = Robolectric.buildActivity(TuiCardActivity::class.java)
        // The theme is set on the created activity before setup runs onCreate with it.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun aValidCardIsShownAndRenewedAndTheRenewedValidityDecidesTheNextDisplay() {
        TarjetasGuardadas.guardarTarjeta(app)
        TarjetasGuardadas.guardarValidez(app, -HORA, HORA)

        val pantalla = abrir()
        // A visible card container and a hidden message show that the stored window covers now.
        assertEquals(View.VISIBLE, pantalla.findViewById<View>(R.id.container).visibility)
        assertEquals(View.GONE, pantalla.findViewById<View>(R.id.frameCardViewMessage).visibility)
        assertNotNull(pantalla.findViewById<ImageView>(R.id.imageViewFront).drawable)
        assertNotNull(pantalla.findViewById<ImageView>(R.id.imageViewBack).drawable)

        // The renewal sends the device and the stored validity; the answer is stored.
        val limite = System.currentTimeMillis() + 10_000
        // The renewal finishes later: the main Looper is idled every 20 ms for up to 10 s until
        // DELETE is stored.
        while (!TarjetasGuardadas.leerValidez(app).isAction(Validity.Action.DELETE) && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(TarjetasGuardadas.leerValidez(app).isAction(Validity.Action.DELETE))
        // Exactly one renewal for one opening of the screen.
        assertEquals(1, renovaciones.size)
        assertTrue(renovaciones[0], renovaciones[0].startsWith("Bearer jwt {\"device\":{"))
        assertTrue(renovaciones[0], renovaciones[0].contains("\"appVersion\":\"2.19.1\""))
        assertTrue(renovaciones[0], renovaciones[0].contains("\"validity\":{\"validFrom\":"))

        // Opened after the DELETE validity is stored, the screen shows no card, only
        // error_sin_tarjetas.
        val siguiente = abrir()
        assertEquals(View.GONE, siguiente.findViewById<View>(R.id.container).visibility)
        assertEquals(View.VISIBLE, siguiente.findViewById<View>(R.id.frameCardViewMessage).visibility)
        assertEquals(app.getString(R.string.error_sin_tarjetas),
            siguiente.findViewById<TextView>(R.id.textViewMessage).text.toString())
    }
}
