/*
 * Sets up everything the interactor tests need in one constructor and undoes it in close.
 * Architecture Components tasks run inline on the calling thread, and an HTTP server on a free
 * loopback port answers each path. The app's global auth task is replaced, and a Repositorio is
 * wired to an in-memory Room database and to a backend client aimed at that server under
 * "/asistencia". Tests set answers with responder and read the requests received, in order, from
 * peticiones.
 */
package es.seldatro.android.asistencia;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.room.Room;

import com.sun.net.httpserver.HttpServer;

import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.repositorio.RepositorioDBPrueba;
import es.seldatro.android.asistencia.room.AsistenciaDB;
import es.seldatro.android.asistencia.visor.VisorTopics;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.network.auth.IAuthAsyncTask;
import es.seldatro.android.commons.network.helpers.ISessionHelper;
import es.seldatro.android.commons.network.objects.ErrorResponse;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Test support: an attendance server on 127.0.0.1 answering each path with a fixed status and
 * body, the repository over an in-memory AsistenciaDB, and an auth task that runs each request at
 * once, retries once after a 403 (as a token renewal would) and reports other errors.
 */
public class BackendDePrueba implements AutoCloseable {

    /**
     * Each request as "METHOD path" without the leading slash, e.g. "POST asistencia/addMember";
     * copy-on-write because the server thread appends while the test reads.
     */
    public final List<String> peticiones = new CopyOnWriteArrayList<>();
    /**
     * Status per path; a path never set answers 404 with an empty body.
     */
    private final Map<String, Integer> mCodigos = new ConcurrentHashMap<>();
    private final Map<String, String> mCuerpos = new ConcurrentHashMap<>();
    private final HttpServer mServidor;
    public final AsistenciaDB db;
    public final Repositorio repositorio;

    public BackendDePrueba() throws IOException {
        // Running disk work and main-thread posts inline, with every thread reported as main, lets
        // LiveData updates and Room work happen on the test's own thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        // Port 0 takes any free port; a backlog of 0 uses the system default.
        mServidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServidor.createContext("/", intercambio -> {
            // Drops the leading slash, so a request to /asistencia/getParams is keyed
            // "asistencia/getParams", the form responder expects.
            String ruta = intercambio.getRequestURI().getPath().substring(1);
            peticiones.add(intercambio.getRequestMethod() + " " + ruta);
            byte[] cuerpo = mCuerpos.getOrDefault(ruta, "").getBytes(StandardCharsets.UTF_8);
            intercambio.getResponseHeaders().add("Content-Type", "application/json");
            // For HttpServer, -1 means no body while 0 would mean chunked output, so an empty body
            // is sent as -1 and any other body with its exact length.
            intercambio.sendResponseHeaders(mCodigos.getOrDefault(ruta, 404), cuerpo.length == 0 ? -1 : cuerpo.length);
            try (OutputStream salida = intercambio.getResponseBody()) {
                salida.write(cuerpo);
            }
        });
        mServidor.start();

        // Installed globally, so every request the client makes goes through AuthDePrueba until
        // close clears it.
        CommonsAuth.setAuthAsyncTask(new AuthDePrueba());
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AsistenciaDB.class)
                .allowMainThreadQueries().build();
        repositorio = new Repositorio(RepositorioDBPrueba.crear(db), new VisorTopics());
        // Same user id that SesionDePrueba reports as the user in session.
        repositorio.setUserId("u1");
        repositorio.setClienteBackend(new ClienteBackendAsistencia(new SesionDePrueba(),
                "http://127.0.0.1:" + mServidor.getAddress().getPort() + "/asistencia"));
    }

    /**
     * A later call for the same path replaces both status and body, as the synchronisation test
     * does between its two fetches.
     */
    public void responder(String ruta, int codigo, String cuerpo) {
        mCodigos.put(ruta, codigo);
        mCuerpos.put(ruta, cuerpo);
    }

    @Override
    public void close() {
        // Stops the server at once, then resets the global auth task and the executor delegate so
        // later tests start from the defaults.
        mServidor.stop(0);
        db.close();
        CommonsAuth.setAuthAsyncTask(null);
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * One instance serves all requests and keeps only the latest task and error callback, which an
     * error reply then re-runs or reports.
     */
    private static class AuthDePrueba implements IAuthAsyncTask {
        private Function0<Unit> mTarea;
        private Function1<? super ErrorResponse, Unit> mOnError;
        private boolean mReintentado;

        @Override
        public void execute(Function0<Unit> task, Function1<? super ErrorResponse, Unit> onError) {
            mTarea = task;
            mOnError = onError;
            // Each new execute allows one more retry.
            mReintentado = false;
            task.invoke();
        }

        @Override
        public void notificarErrorEnPeticion(Call<?> call, Throwable t, int idError) {
            mOnError.invoke(new ErrorResponse(t, "Error de conexión"));
        }

        @Override
        public void procesarErrorRecibido(Response<?> response, int idError) {
            // Example: addMember answering 403 twice; the first reply re-runs the task, the second
            // finds mReintentado set and goes to the error callback as "Error 403".
            if (response != null && response.code() == 403 && !mReintentado) {
                mReintentado = true;
                mTarea.invoke();
            } else {
                // A null response is reported with code 0.
                mOnError.invoke(new ErrorResponse("HTTP", "Error " + (response != null ? response.code() : 0)));
            }
        }
    }

    private static class SesionDePrueba implements ISessionHelper {
        /**
         * Fixed tokens and user; the setters and cleanSession do nothing, so the session never
         * changes during a test.
         */
        public String getApplicationToken() { return "app"; }
        public void setApplicationToken(String applicationToken) { }
        public String getServiceToken() { return "jwt"; }
        public void setServiceToken(String serviceToken) { }
        public String getServiceRefreshToken() { return null; }
        public void setServiceRefreshToken(String serviceRefreshToken) { }
        public String getServiceUrl() { return null; }
        public void setServiceUrl(String serviceUrl) { }
        public String getUserInSession() { return "u1"; }
        public void setUserInSession(String userId) { }
        public String getSessionParamByName(String paramName, String defaultValue) { return defaultValue; }
        public void setSessionParamByName(String paramName, String paramValue) { }
        public void cleanSession() { }
    }
}
