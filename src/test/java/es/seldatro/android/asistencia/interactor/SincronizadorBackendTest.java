/*
 * Tests the day-view synchronisation against BackendDePrueba. Each test builds a
 * SincronizadorBackend over the shared repository, fixes the query day to DIA, starts the request
 * and waits for the first non-loading result of obtenerActividadesDia. The recorded requests show
 * which endpoint was chosen: setTopics while unsynchronised edits are stored, getTopics otherwise.
 * The day's activities are checked through the topic names of the scheduled entries.
 */
package es.seldatro.android.asistencia.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.seldatro.android.asistencia.BackendDePrueba;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SincronizadorBackendTest {

    /** A Monday. */
    private static final String DIA = "2026-03-02";

    /**
     * A fresh server and in-memory database for each test; cerrar shuts them down.
     */
    private BackendDePrueba mBackend;

    @Before
    public void iniciar() throws Exception {
        mBackend = new BackendDePrueba();
    }

    @After
    public void cerrar() {
        mBackend.close();
    }

    private static Date dia() throws Exception {
        // Locale.ROOT keeps parsing independent of the machine's locale; the result is midnight of
        // DIA in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(DIA);
    }

    private static String topicJson(String id, String nombre) {
        // A minimal backend topic whose calendar covers DIA with one 09:00 to 10:00 slot; the
        // tests expect each such topic to give one activity on DIA.
        return "{\"topicId\":\"" + id + "\",\"name\":\"" + nombre + "\",\"type\":\"ACADEMIC\","
                + "\"calendar\":{\"startDate\":\"2026-01-01\",\"endDate\":\"2026-06-30\","
                + "\"timetables\":[{\"startTime\":\"09:00\",\"endTime\":\"10:00\",\"weekdays\":\"L,X\"}]}}";
    }

    private void guardarTopicEditado() throws Exception {
        Topic topic = new Topic();
        topic.setIdTopic("t1");
        topic.setNombre("Física");
        topic.setTipoOrigen(TipoOrigenTopic.TOPIC_ORIGEN_ACADEMICO);
        topic.setFechaInicio(dia());
        topic.setFechaFin(dia());
        topic.setEditTime(dia());
        Suceso suceso = new Suceso();
        suceso.setHoraInicio(new SimpleDateFormat("HH:mm", Locale.ROOT).parse("12:00"));
        suceso.setHoraFin(new SimpleDateFormat("HH:mm", Locale.ROOT).parse("13:00"));
        suceso.setDiasSemana(Collections.singletonList("L"));
        topic.setSucesos(Collections.singletonList(suceso));
        // Marked unsynchronised so the repository lists it among pending edits, which makes the
        // sincronizador send instead of ask.
        topic.setSincronizado(false);
        mBackend.repositorio.guardarActividadBD(topic);
    }

    private static String nombreDe(ISucesoDiario suceso) {
        // The cast assumes each day entry is a SucesoDiarioProgramado and throws
        // ClassCastException otherwise.
        return ((SucesoDiarioProgramado) suceso).getTopic().getNombre();
    }

    /** Local edits pending: they are sent (setTopics) and the answer replaces the stored topics. */
    @Test
    public void conEdicionesPendientesSeEnvianEnLugarDePedir() throws Exception {
        guardarTopicEditado();
        mBackend.responder("asistencia/setTopics", 200, "[" + topicJson("t1", "Física II") + "]");
        SincronizadorBackend sincronizador = new SincronizadorBackend(mBackend.repositorio);
        // Fixing the day keeps the result from depending on today's date.
        sincronizador.setFechaConsultaTranSincro(dia());

        sincronizador.solicitarTopicsAlBackendAsync();
        // Waits through the shared helper in SolicitarConfigBackendTest for the first result that
        // is not LOADING.
        Resource<List<ISucesoDiario>> resultado = SolicitarConfigBackendTest.esperarFin(sincronizador.obtenerActividadesDia());

        assertEquals(Status.SUCCESS, resultado.status);
        // A single request: no getTopics follows a successful setTopics.
        assertEquals(Collections.singletonList("POST asistencia/setTopics"), mBackend.peticiones);
        assertEquals(1, resultado.data.size());
        assertEquals("Física II", nombreDe(resultado.data.get(0)));
        // The answer replaced the local edit, so nothing is left pending.
        assertTrue(mBackend.repositorio.leerActivicadesNoSyncBD().isEmpty());
    }

    /** Nothing pending: the topics are asked; on error the day shows what the database held. */
    @Test
    public void unErrorAlPedirMuestraLoGuardado() throws Exception {
        // The first run stores two topics that the failing run later falls back on.
        mBackend.responder("asistencia/getTopics", 200, "[" + topicJson("t1", "Física") + "," + topicJson("t2", "Química") + "]");
        SincronizadorBackend sincronizador = new SincronizadorBackend(mBackend.repositorio);
        sincronizador.setFechaConsultaTranSincro(dia());
        sincronizador.solicitarTopicsAlBackendAsync();
        assertEquals(2, SolicitarConfigBackendTest.esperarFin(sincronizador.obtenerActividadesDia()).data.size());

        // A 500 with an empty body for the second instance; the same database still holds the
        // first run's topics.
        mBackend.responder("asistencia/getTopics", 500, "");
        SincronizadorBackend otro = new SincronizadorBackend(mBackend.repositorio);
        otro.setFechaConsultaTranSincro(dia());
        otro.solicitarTopicsAlBackendAsync();
        Resource<List<ISucesoDiario>> resultado = SolicitarConfigBackendTest.esperarFin(otro.obtenerActividadesDia());

        // The error result still carries data: the stored activities, in the order asserted below.
        assertEquals(Status.ERROR, resultado.status);
        assertEquals(Arrays.asList("Física", "Química"),
                Arrays.asList(nombreDe(resultado.data.get(0)), nombreDe(resultado.data.get(1))));
        assertEquals(Arrays.asList("GET asistencia/getTopics", "GET asistencia/getTopics"), mBackend.peticiones);
    }
}
