/*
 * Builds a SaltoViewModel over a repository whose key endpoint is an HttpServer on a loopback port
 * that always answers KEY1 with the endDate held in finValidez. Each request is fired on the view
 * model. The main Looper is then idled in a polling loop until the LiveData leaves
 * ResourceEx.Loading or the time limit passes, and the final value is inspected. The IAuthTask
 * given to the repository decides whether requests reach the server or fail before it.
 */
package es.seldatro.android.saltolock.ui

import android.os.Looper

import com.sun.net.httpserver.HttpServer

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.commons.utils.livedata.ResourceEx
import es.seldatro.android.saltolock.data.LocalDataSource
import es.seldatro.android.saltolock.data.SaltoBackendDataSource
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.domain.CerraduraSalto
import es.seldatro.android.saltolock.domain.usecase.ConsultaLlaveSaltoException
import es.seldatro.android.tui.network.helpers.SessionHelper
import es.seldatro.android.tui.preferences.TuiSettings

import java.net.InetSocketAddress

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The key the Salto screen shows: whether it has expired, and what an authentication failure does.
 */
@RunWith(RobolectricTestRunner::class)
class SaltoViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var servidor: HttpServer
    /**
     * Read on every request, so a test can change the end date between two view models.
     */
    private var finValidez = ""

    @Before
    fun arrancarServidor() {
        servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        servidor.createContext("/salto/api/v2/getBinaryData/") { intercambio ->
            val cuerpo = """{"binaryData":"KEY1","endDate":"$finValidez"}""".toByteArray()
            intercambio.sendResponseHeaders(200, cuerpo.size.toLong())
            intercambio.responseBody.use { it.write(cuerpo) }
        }
        servidor.start()
    }

    @After
    fun pararServidor() {
        servidor.stop(0)
    }

    private fun viewModel(autenticacion: IAuthTask): SaltoViewModel {
        // Sets only the user; no service token is written here.
        val sesion = SessionHelper.Builder().settings(TuiSettings(app)).build()
        sesion.userInSession = "u1"
        val api = ApiClientSalto.Builder()
            .serviceUrl("http://127.0.0.1:${servidor.address.port}")
            .sessionHelper(sesion)
            .loggingLevel(ApiClientBase.LoggingLevel.NONE)
            .build() as ApiClientSalto
        val repositorio = SaltoRepository(SaltoBackendDataSource(api, autenticacion), LocalDataSource(app))
        // Each call gets a new repository and view model, which share only the app's local
        // storage.
        return SaltoViewModel(repositorio, CerraduraSalto(app))
    }

    /**
     * Requests the key, waits out Loading and casts the result to Success; an Error value makes
     * the cast throw and fails the test.
     */
    private fun clave(viewModel: SaltoViewModel): ClaveSaltoVista {
        viewModel.solicitarClaveYSincronizar()
        esperar { viewModel.saltoClaveObservable.value !is ResourceEx.Loading }
        return (viewModel.saltoClaveObservable.value as ResourceEx.Success).data
    }

    @Test
    fun aKeyPastItsEndDateIsShownAsExpired() {
        val sinLogin = object : IAuthTask {
            override suspend fun <T> execute(func: suspend () -> T): T = func()
        }
        // This end date is 978307200000 ms after the epoch, far before the current time, so the
        // key counts as expired.
        finValidez = "2001-01-01T00:00:00+0000"
        val caducada = clave(viewModel(sinLogin))
        assertTrue(caducada.estaCaducada)
        assertEquals(978307200000L, caducada.fechaCaducidad.time)

        // An end date far in the future makes estaCaducada false.
        finValidez = "2100-01-01T00:00:00+0000"
        assertEquals(false, clave(viewModel(sinLogin)).estaCaducada)
    }

    @Test
    fun anAuthenticationFailureOfANewKeyIsItsOwnEventAndLeavesTheKeyLoading() {
        val rechazada = object : IAuthTask {
            // Every call fails with ErrorTokenNoValido before the request function runs, so
            // nothing reaches the server.
            override suspend fun <T> execute(func: suspend () -> T): T = throw ErrorTokenNoValido()
        }
        val viewModel = viewModel(rechazada)
        // The first query hands any failure over as a key error, with the stored key if there is one.
        viewModel.solicitarClaveYSincronizar()
        esperar { viewModel.saltoClaveObservable.value !is ResourceEx.Loading }
        // The Error wraps the failure in ConsultaLlaveSaltoException rather than passing
        // ErrorTokenNoValido through.
        assertTrue((viewModel.saltoClaveObservable.value as ResourceEx.Error).throwable is ConsultaLlaveSaltoException)

        viewModel.solicitarNuevaClaveUsuario()
        // The authentication error arrives on its own observable, not as a key Error.
        esperar { viewModel.errorAutenticacionObservable.value != null }
        assertEquals(true, viewModel.errorAutenticacionObservable.value!!.contenidoSiEventoNoProcesado)
        assertTrue(viewModel.saltoClaveObservable.value is ResourceEx.Loading)
    }

    /**
     * Polls for up to 10 s, idling the main Looper every 20 ms so posted LiveData updates run; on
     * timeout it returns silently and leaves the next assertion to fail.
     */
    private fun esperar(hasta: () -> Boolean) {
        val limite = System.currentTimeMillis() + 10_000
        while (!hasta() && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
