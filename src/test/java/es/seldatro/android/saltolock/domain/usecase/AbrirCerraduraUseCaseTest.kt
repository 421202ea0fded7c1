/*
 * Tests AbrirCerraduraUseCase with a repository whose backend is a local HTTP server. The server
 * records each audit-trail request body and answers 200 or 503, as auditoriaDisponible says.
 * Without a stored key the use case reports an error and sends nothing. With a key the opening
 * fails with code 410, and its trail is sent as a TIMEOUT. When the server answers 503 the trail
 * stays pending in local storage, and the next successful opening sends it together with the new
 * trail in one request. esperar polls for these asynchronous results while running the main
 * looper.
 */
package es.seldatro.android.saltolock.domain.usecase

import android.os.Looper

import com.sun.net.httpserver.HttpServer

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.saltolock.data.LocalDataSource
import es.seldatro.android.saltolock.data.SaltoBackendDataSource
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.domain.CerraduraSalto
import es.seldatro.android.saltolock.domain.model.ResultadoAperturaSalto
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData
import es.seldatro.android.tui.network.helpers.SessionHelper
import es.seldatro.android.tui.preferences.TuiSettings

import java.net.InetSocketAddress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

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
 * Opening a lock with the stored key through the Salto SDK stand-in, which finds no lock (410),
 * and the audit trail that records it.
 */
@RunWith(RobolectricTestRunner::class)
class AbrirCerraduraUseCaseTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var servidor: HttpServer
    /**
     * The server handler reads this on each request, so flipping it between openings changes
     * whether sending succeeds.
     */
    private var auditoriaDisponible = true
    /**
     * Request bodies in arrival order; the handler appends to it from the server's thread.
     */
    private val auditTrailsRecibidos = mutableListOf<String>()
    private lateinit var repositorio: SaltoRepository

    @Before
    fun arrancarServidor() {
        // Port 0 lets the system pick a free port, which is read back from servidor.address when
        // the client is built.
        servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        servidor.createContext("/salto/api/v2/auditLock/") { intercambio ->
            auditTrailsRecibidos.add(intercambio.requestBody.readBytes().decodeToString())
            // A length of -1 means the response has no body.
            intercambio.sendResponseHeaders(if (auditoriaDisponible) 200 else 503, -1)
            intercambio.close()
        }
        servidor.start()
        val sesion = SessionHelper.Builder().settings(TuiSettings(app)).build()
        val api = ApiClientSalto.Builder()
            .serviceUrl("http://127.0.0.1:${servidor.address.port}")
            .sessionHelper(sesion)
            .loggingLevel(ApiClientBase.LoggingLevel.NONE)
            .build() as ApiClientSalto
        // Runs each backend call directly, with no login step.
        val sinLogin = object : IAuthTask {
            override suspend fun <T> execute(func: suspend () -> T): T = func()
        }
        repositorio = SaltoRepository(SaltoBackendDataSource(api, sinLogin), LocalDataSource(app))
    }

    @After
    fun pararServidor() {
        servidor.stop(0)
    }

    /**
     * Polls the condition for up to ten seconds, sleeping 20 ms and idling the main looper between
     * checks so that work posted to it runs. It returns without failing on timeout and leaves the
     * asserts to report.
     */
    private fun esperar(hasta: () -> Boolean) {
        val limite = System.currentTimeMillis() + 10_000
        while (!hasta() && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun withoutAKeyNoOpeningIsTried() {
        val casoDeUso = AbrirCerraduraUseCase(repositorio, CerraduraSalto(app))
        casoDeUso.abrirCerradura()

        assertEquals("La clave no tiene un valor válido",
            casoDeUso.errorCerradura.value!!.contenidoSiEventoNoProcesado!!.error.message)
        // Idling the main looper first lets any posted work run before the test checks that no
        // trail was sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(auditTrailsRecibidos.isEmpty())
    }

    @Test
    fun noLockFoundIsATimeoutSentToTheServerOrKeptUntilTheNextOpeningSendsIt() {
        runBlocking(Dispatchers.IO) {
            // The key is stored and then read back before the use case is created.
            repositorio.almacenarLlaveSalto(SaltoBinaryData("u1", null, "KEY1", null, null, null))
            repositorio.leerLlaveAlmacenada()
        }
        val casoDeUso = AbrirCerraduraUseCase(repositorio, CerraduraSalto(app))

        casoDeUso.abrirCerradura()
        // Waits for the first trail to reach the server.
        esperar { auditTrailsRecibidos.isNotEmpty() }
        assertEquals(410, (casoDeUso.errorCerradura.value!!.contenidoSiEventoNoProcesado!!.error as
                es.seldatro.android.saltolock.domain.lock.LockSaltoResultException).errorCode)
        // Result and code arrive as JSON text fields, "TIMEOUT" and "410".
        assertTrue(auditTrailsRecibidos[0], auditTrailsRecibidos[0].contains(""""result":"TIMEOUT","code":"410""""))

        // With the server answering 503 the send fails, and the trail must stay pending locally.
        auditoriaDisponible = false
        casoDeUso.abrirCerradura()
        val pendientes = mutableListOf<ResultadoAperturaSalto>()
        esperar {
            pendientes.clear()
            // The pending list is read again on each poll, since the failed send finishes
            // asynchronously.
            pendientes.addAll(runBlocking(Dispatchers.IO) { repositorio.leerAuditTrailsPendientesEnvio() }.map { it.result })
            pendientes.isNotEmpty()
        }
        assertEquals(listOf(ResultadoAperturaSalto.TIMEOUT), pendientes)

        // the next opening sends the kept trail with its own, once
        auditoriaDisponible = true
        auditTrailsRecibidos.clear()
        // This opening sends the kept trail and its own trail in one request, after which none
        // remains pending.
        casoDeUso.abrirCerradura()
        esperar { runBlocking(Dispatchers.IO) { repositorio.leerAuditTrailsPendientesEnvio() }.isEmpty() }
        assertEquals(1, auditTrailsRecibidos.size)
        // Two TIMEOUT results appear in the one body: the kept trail and the new one.
        assertEquals(2, Regex("TIMEOUT").findAll(auditTrailsRecibidos[0]).count())
        assertTrue(runBlocking(Dispatchers.IO) { repositorio.leerAuditTrailsPendientesEnvio() }.isEmpty())
    }
}
