/*
 * Tests the configuration flow of SolicitarConfigBackend, which registers the user with addMember
 * and only then asks getParams, storing the parameters in the database. esperarFin turns a use
 * case's LiveData into a blocking wait for its first finished result and is shared with
 * SincronizadorBackendTest. Each test checks the final Resource, the recorded requests and, on
 * success, the stored parameters.
 */
package es.seldatro.android.asistencia.interactor;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import es.seldatro.android.asistencia.BackendDePrueba;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.room.mappers.ConfigMapper;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SolicitarConfigBackendTest {

    private BackendDePrueba mBackend;

    @Before
    public void iniciar() throws Exception {
        mBackend = new BackendDePrueba();
    }

    @After
    public void cerrar() {
        mBackend.close();
    }

    /**
     * The latch lets the result arrive either during observeForever, since LiveData hands an
     * already-set value to a new observer at once, or later from another thread.
     */
    static <T> Resource<T> esperarFin(LiveData<Resource<T>> observable) throws InterruptedException {
        CountDownLatch fin = new CountDownLatch(1);
        AtomicReference<Resource<T>> resultado = new AtomicReference<>();
        observable.observeForever(recurso -> {
            if (recurso.status != Status.LOADING) {
                resultado.set(recurso);
                fin.countDown();
            }
        });
        // Asserted so a flow that never finishes fails here instead of returning null.
        assertEquals(true, fin.await(10, TimeUnit.SECONDS));
        return resultado.get();
    }

    /** addMember gives the role, then getParams is asked and the parameters are stored. */
    @Test
    public void trasElAltaSePidenYGuardanLosParametros() throws Exception {
        mBackend.responder("asistencia/addMember", 200, "{\"role\":\"ORGANISER\"}");
        mBackend.responder("asistencia/getParams", 200, "{\"attendance.expiration.minutes\":\"30\"}");
        SolicitarConfigBackend caso = new SolicitarConfigBackend(mBackend.repositorio);

        // No input is passed to the use case.
        caso.execute(null);
        Resource<String> resultado = esperarFin(caso.getConfigObservable());

        assertEquals(Status.SUCCESS, resultado.status);
        assertEquals("ORGANISER", resultado.data);
        // getParams is asked only after addMember has answered.
        assertEquals(Arrays.asList("POST asistencia/addMember", "GET asistencia/getParams"), mBackend.peticiones);
        // Reads the rows back through the DAO and mapper, so the check covers what was persisted
        // and not only what the flow returned.
        GeneralParams guardados = ConfigMapper.convertirDeDB(mBackend.db.getConfigDao().getAllParams());
        // The backend's "30" is what the database now holds for that parameter.
        assertEquals("30", guardados.getValor(GeneralParams.GENERAL_PARAM_EXPIRATION_TIME));
    }

    /** A failed addMember ends the flow with its error; getParams is never asked. */
    @Test
    public void unAltaFallidaNoPideLosParametros() throws Exception {
        mBackend.responder("asistencia/addMember", 500, "");
        SolicitarConfigBackend caso = new SolicitarConfigBackend(mBackend.repositorio);

        caso.execute(null);
        Resource<String> resultado = esperarFin(caso.getConfigObservable());

        assertEquals(Status.ERROR, resultado.status);
        // The failure stops the flow after one request.
        assertEquals(Collections.singletonList("POST asistencia/addMember"), mBackend.peticiones);
    }

    /** After a renewal, a second 403 to addMember is reported as access denied, not retried again. */
    @Test
    public void unSegundo403EsAccesoDenegado() throws Exception {
        mBackend.responder("asistencia/addMember", 403, "");
        SolicitarConfigBackend caso = new SolicitarConfigBackend(mBackend.repositorio);

        caso.execute(null);
        Resource<String> resultado = esperarFin(caso.getConfigObservable());

        assertEquals(Status.ERROR, resultado.status);
        assertEquals("Acceso denegado.", resultado.message);
        // AuthDePrueba re-runs the task after the first 403 and hands the second to the error
        // callback, which the flow reports with this message.
        assertEquals(Arrays.asList("POST asistencia/addMember", "POST asistencia/addMember"), mBackend.peticiones);
    }
}
