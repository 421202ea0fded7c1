/*
 * Runs VirtualAuthTask.execute over a block that records the session's service token and throws a
 * chosen token error on its first runs. The login and refresh endpoints are served by an
 * HttpServer that accepts only bodies with token app or r1. A valid call is answered with
 * jwt-login or jwt-refresh and refresh token r2, and anything else gets 401. Every request body is
 * logged in llamadas under its operation, and the tests read the session and this log to see which
 * call the task made for each state.
 */
package es.seldatro.android.tui.network.auth

import com.sun.net.httpserver.HttpServer

import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.helpers.ISessionHelper
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenCaducado
import es.seldatro.android.commons.network.interfaces.exception.ErrorTokenNoValido
import es.seldatro.android.tui.network.ApiClient
import es.seldatro.android.tui.network.helpers.SessionHelper
import es.seldatro.android.tui.preferences.TuiSettings

import java.net.InetSocketAddress

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Seldatro session rules of VirtualAuthTask, against a login server on this machine that
 * answers the application token "app" and the refresh token "r1".
 */
@RunWith(RobolectricTestRunner::class)
class VirtualAuthTaskTest {

    private lateinit var servidor: HttpServer
    /**
     * Each request as the operation name followed by its raw body.
     */
    private val llamadas = mutableListOf<String>()
    private lateinit var sesion: ISessionHelper
    private lateinit var tarea: VirtualAuthTask

    @Before
    fun arrancarServidor() {
        servidor = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        for (operacion in listOf("login", "refresh")) {
            // The same handler serves both paths; only the operation name differs, in the log and
            // in the returned token.
            servidor.createContext("/tui/api/v1/$operacion/") { intercambio ->
                val cuerpo = intercambio.requestBody.readBytes().decodeToString()
                llamadas.add("$operacion $cuerpo")
                // Exact string match, so any other field or spacing in the body is rejected.
                val valido = cuerpo == """{"token":"app"}""" || cuerpo == """{"token":"r1"}"""
                // Always returns r2, so a later refresh sends r2 and gets 401.
                val respuesta = (if (valido) """{"token":"jwt-$operacion","refreshToken":"r2"}"""
                        else """{"tipo":"JwtAuthenticationException"}""").toByteArray()
                intercambio.sendResponseHeaders(if (valido) 200 else 401, respuesta.size.toLong())
                intercambio.responseBody.use { it.write(respuesta) }
            }
        }
        servidor.start()

        sesion = SessionHelper.Builder().settings(TuiSettings(RuntimeEnvironment.getApplication())).build()
        sesion.serviceUrl = "http://127.0.0.1:${servidor.address.port}"
        sesion.applicationToken = "app"
        // The task gets the client without authentication for its own login and refresh calls.
        val api = (ApiClient.Builder().sessionHelper(sesion).loggingLevel(ApiClientBase.LoggingLevel.NONE).build() as ApiClient).noAuthClient
        tarea = VirtualAuthTask.Builder().context(RuntimeEnvironment.getApplication()).sessionHelper(sesion).apiSeldatro(api).build()
    }

    @After
    fun pararServidor() {
        servidor.stop(0)
    }

    /**
     * Runs once with each token in [rechazos] rejected by the given error, then succeeds; returns
     * the service token of each run.
     */
    private fun ejecutar(vararg rechazos: RuntimeException): List<String?> {
        // One entry for each time the task runs the block.
        val tokens = mutableListOf<String?>()
        runBlocking {
            tarea.execute {
                tokens.add(sesion.serviceToken)
                // Run n throws rechazos[n-1] while n is within rechazos; with one error, the first
                // run fails and the second returns.
                if (tokens.size <= rechazos.size) throw rechazos[tokens.size - 1]
            }
        }
        return tokens
    }

    @Test
    fun withoutASessionItLogsInWithTheApplicationTokenAndAValidSessionIsKept() {
        // With no token yet, a login with the application token runs before the block, which then
        // sees jwt-login.
        assertEquals(listOf<String?>("jwt-login"), ejecutar())
        assertEquals(listOf("""login {"token":"app"}"""), llamadas)
        assertEquals("r2", sesion.serviceRefreshToken)

        llamadas.clear()
        // A second run with the stored token makes no server call.
        assertEquals(listOf<String?>("jwt-login"), ejecutar())
        assertEquals(emptyList<String>(), llamadas)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndAnInvalidOneOrARefusedRefreshNeedsALogin() {
        sesion.serviceToken = "old"
        sesion.serviceRefreshToken = "r1"
        // The block sees old and throws ErrorTokenCaducado; the task refreshes with r1 and reruns
        // the block with jwt-refresh.
        assertEquals(listOf<String?>("old", "jwt-refresh"), ejecutar(ErrorTokenCaducado()))
        assertEquals(listOf("""refresh {"token":"r1"}"""), llamadas)

        // The stored refresh token is now r2, which the server refuses: the refresh falls back to a login.
        llamadas.clear()
        // The refresh with r2 gets 401 and a login follows, so the rerun sees jwt-login.
        assertEquals(listOf<String?>("jwt-refresh", "jwt-login"), ejecutar(ErrorTokenCaducado()))
        assertEquals(listOf("""refresh {"token":"r2"}""", """login {"token":"app"}"""), llamadas)

        llamadas.clear()
        // ErrorTokenNoValido skips the refresh and logs in directly; jwt-login appears twice
        // because login returns the same token.
        assertEquals(listOf<String?>("jwt-login", "jwt-login"), ejecutar(ErrorTokenNoValido()))
        assertEquals(listOf("""login {"token":"app"}"""), llamadas)
    }
}
