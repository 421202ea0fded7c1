/*
 * Drives ConsultarClaveUseCase.consultarClaveYSincronizar against an HttpServer on a free loopback
 * port. The server answers the key request with whatever respuestaClave holds and records the body
 * of each audit-trail request it receives. Each test first seeds the repository's local store on
 * Dispatchers.IO, then runs the query and checks the returned key, the authorization headers sent,
 * what stays stored and which pending audit trails went out. The repository is built in @Before
 * from a data source whose IAuthTask runs the call directly, so the session's service token
 * reaches the server as set.
 */
package es.seldatro.android.saltolock.domain.usecase

import com.sun.net.httpserver.HttpServer

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.IAuthTask
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.saltolock.data.LocalDataSource
import es.seldatro.android.saltolock.data.SaltoBackendDataSource
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.domain.model.AuditTrail
import es.seldatro.android.saltolock.domain.model.ResultadoAperturaSalto
import es.seldatro.android.saltolock.domain.model.SaltoBinaryData
import es.seldatro.android.tui.network.helpers.SessionHelper
import es.seldatro.android.tui.preferences.TuiSettings

import java.net.InetSocketAddress
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The key query against a Salto key server on this machine, with the key and the pending audit
 * trails kept in the Room database salto_db.
 */
@RunWith(RobolectricTestRunner::class)
class ConsultarClaveUseCaseTest {

    private lateinit var servidor: HttpServer
    /**
     * Status code and JSON body for the key endpoint, read on every request so a test can set it
     * before querying.
     */
    private var respuestaClave = 200 to ""
    /**
     * Body of each audit request received, in arrival order; a test checks both the count and the
     * content.
     */
    private val auditTrailsRecibidos = mutableListOf<String>()
    /**
     * Authorization header of each key request, null when a request carries none.
     */
    private val autorizaciones = mutableListOf<String?>()
    private lateinit var sesion: ISessionHelper
    private lateinit var repositorio: SaltoRepository

    @Before
    fun arrancarServidor() {
        // Port 0 lets the system pick a free port, which the client reads back through
        // servidor.address.port.
        servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        servidor.createContext("/salto/api/v2/getBinaryData/") { intercambio ->
            autorizaciones.add(intercambio.requestHeaders.getFirst("authorization"))
            val cuerpo = respuestaClave.second.toByteArray()
            intercambio.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count of the UTF-8 body, not its character count, so
            // non-ASCII text such as the 500 body is sent whole.
            intercambio.sendResponseHeaders(respuestaClave.first, cuerpo.size.toLong())
            intercambio.responseBody.use { it.write(cuerpo) }
        }
        servidor.createContext("/salto/api/v2/auditLock/") { intercambio ->
            auditTrailsRecibidos.add(intercambio.requestBody.readBytes().decodeToString())
            // A length of -1 tells HttpServer there is no response body, so close() alone finishes
            // the exchange.
            intercambio.sendResponseHeaders(200, -1)
            intercambio.close()
        }
        servidor.start()

        // The session starts as user u1 with token jwt-u1; the first test expects exactly Bearer
        // jwt-u1 on the key request, and the second test switches the user to show the stored key
        // is tied to it.
        sesion = SessionHelper.Builder().settings(TuiSettings(RuntimeEnvironment.getApplication())).build()
        sesion.userInSession = "u1"
        sesion.serviceToken = "jwt-u1"
        val api = ApiClientSalto.Builder()
            .serviceUrl("http://127.0.0.1:${servidor.address.port}")
            .sessionHelper(sesion)
            .loggingLevel(ApiClientBase.LoggingLevel.NONE)
            .build() as ApiClientSalto
        // Runs the request with no login or token refresh, so the test never needs a login
        // endpoint.
        val sinLogin = object : IAuthTask {
            override suspend fun <T> execute(func: suspend () -> T): T = func()
        }
        repositorio = SaltoRepository(SaltoBackendDataSource(api, sinLogin), LocalDataSource(RuntimeEnvironment.getApplication()))
    }

    @After
    fun pararServidor() {
        servidor.stop(0)
    }

    /**
     * Blocks the test thread until the suspend block finishes on Dispatchers.IO, keeping
     * repository reads and writes off the main thread.
     */
    private fun <T> enSegundoPlano(bloque: suspend () -> T): T = runBlocking(Dispatchers.IO) { bloque() }

    @Test
    fun theServerKeyReplacesTheStoredOneAndPendingAuditTrailsAreSentThenDeleted() {
        enSegundoPlano {
            // Seeds an earlier key for u1 so the test can show that the server's key replaces it
            // rather than being added next to it.
            repositorio.almacenarLlaveSalto(SaltoBinaryData("u1", null, "OLD", null, null, null))
            // One pending trail with no id, at epoch 0, result TIMEOUT and code 410; the server
            // must receive these as date, result and code in extraFields.
            repositorio.almacenarAudiTrailPendiente(AuditTrail(null, Date(0), ResultadoAperturaSalto.TIMEOUT, 410))
        }
        // The endDate carries a +0100 offset, so 14:05 there is 13:05 UTC, the instant
        // Date(1896095100000L) holds.
        respuestaClave = 200 to """{"binaryData":"KEY1","dataType":"t1","installationID":"inst","endDate":"2030-01-31T14:05:00+0100","extUserId":"ext1"}"""

        val llave = enSegundoPlano { ConsultarClaveUseCase(repositorio).consultarClaveYSincronizar() }

        // The user id u1 comes from the session and ext1 from the response's extUserId.
        assertEquals(SaltoBinaryData("u1", "ext1", "KEY1", "t1", "inst", Date(1896095100000L)), llave)
        assertEquals(listOf<String?>("Bearer jwt-u1"), autorizaciones)
        assertEquals(llave, enSegundoPlano { repositorio.leerLlaveAlmacenada() })
        assertEquals(1, auditTrailsRecibidos.size)
        // Epoch 0 is sent with a +0000 offset, and the code 410 is sent as a string.
        assertTrue(auditTrailsRecibidos[0], auditTrailsRecibidos[0].contains(
            """"showDoor":0,"showUser":0,"extraFields":{"date":"1970-01-01T00:00:00+0000","result":"TIMEOUT","code":"410"}"""))
        // Once sent, the pending trail is gone from the store.
        assertTrue(enSegundoPlano { repositorio.leerAuditTrailsPendientesEnvio() }.isEmpty())
    }

    @Test
    fun withoutTheServerOnlyTheSessionUsersStoredKeyIsHandedBack() {
        // A 500 answer makes the key query throw ConsultaLlaveSaltoException.
        respuestaClave = 500 to """{"tipo":"ServerException","mensaje":"caído"}"""
        val guardada = SaltoBinaryData("u1", "ext1", "KEY1", "t1", "inst", Date(1896095100000L))
        enSegundoPlano {
            repositorio.almacenarLlaveSalto(guardada)
            // A key with no binary data is not stored: the previous one stays.
            repositorio.almacenarLlaveSalto(SaltoBinaryData("u1", null, null, null, null, null))
            repositorio.almacenarAudiTrailPendiente(AuditTrail("AUD", Date(0), ResultadoAperturaSalto.OK, 0))
        }

        // The exception carries the session user's stored key as llaveSalto.
        assertEquals(guardada, consultarFallida().llaveSalto)

        // With u2 in session, u1's key is not handed back, and reading the stored key also gives
        // null.
        sesion.userInSession = "u2"
        assertNull(consultarFallida().llaveSalto)
        assertNull(enSegundoPlano { repositorio.leerLlaveAlmacenada() })
        // A failed key query sends no audit trail and keeps the pending ones.
        assertTrue(auditTrailsRecibidos.isEmpty())
        assertEquals(1, enSegundoPlano { repositorio.leerAuditTrailsPendientesEnvio() }.size)
    }

    /**
     * Runs the query expecting ConsultaLlaveSaltoException and returns it; any other exception
     * propagates, and a normal return fails the test.
     */
    private fun consultarFallida(): ConsultaLlaveSaltoException {
        try {
            enSegundoPlano { ConsultarClaveUseCase(repositorio).consultarClaveYSincronizar() }
        } catch (e: ConsultaLlaveSaltoException) {
            return e
        }
        fail("The key query should fail")
        // fail always throws, but it is declared void, so the function still needs a throw at its
        // end to type-check.
        throw AssertionError()
    }
}
