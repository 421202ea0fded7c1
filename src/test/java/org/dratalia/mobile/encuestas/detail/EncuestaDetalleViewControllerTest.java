/*
 * Drives EncuestaDetalleViewController against a local SigmaTestServer and a real
 * EncuestasDataController, with a recording View in place of the screen. setUp stores one survey
 * header and its detail: a mandatory test question with options 1 to 3 and a mandatory free
 * question. Each test builds controllers through controller(), which remembers them so tearDown
 * can unregister each one from the default EventBus. Sends finish in the background, so tests wait
 * with idleUntil on a View flag before reading server.forms, server.queries or the store.
 */
package org.dratalia.mobile.encuestas.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.Pregunta;
import org.dratalia.mobile.encuestas.model.PreguntaLibre;
import org.dratalia.mobile.encuestas.model.PreguntaTest;
import org.dratalia.mobile.encuestas.model.RespuestaTest;
import org.dratalia.mobile.encuestas.sql.EncuestasDataController;
import org.dratalia.mobile.sigmacore.SigmaTestServer;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The controller class is package-private; ART lets EventBus call its public @Subscribe methods,
 * the JVM does not unless Robolectric instruments the package (which makes its classes public).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.dratalia.mobile.encuestas.detail")
public class EncuestaDetalleViewControllerTest {
    private Context context;
    private SigmaTestServer server;
    private EncuestasDataController store;
    private EncuestaCabecera cabecera;
    /**
     * Every controller a test makes; tearDown unregisters them all, since EventBus.getDefault is
     * shared by the whole process.
     */
    private final List<EncuestaDetalleViewController> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new SigmaTestServer();
        // The user id "42" given here is what the first test expects back as the pocket_id query
        // parameter.
        server.connect(context, "token-1", "42");
        store = new EncuestasDataController(context);
        EncuestaId id = new EncuestaId("MAT1", "P7", "G1");
        store.saveCabeceras(List.of(new EncuestaCabecera(0, id, 7, 3, "Matemáticas I", "Prof. 7")));
        // Reads the header back from the store, so later calls use the stored copy rather than the
        // one built with 0 as its first argument.
        cabecera = store.getCabeceras().get(0);
        List<RespuestaTest> opciones = new ArrayList<>();
        // Value and label are the same digit, so option "2" carries value 2.
        for (String valor : new String[]{"1", "2", "3"}) opciones.add(new RespuestaTest(0, Integer.valueOf(valor), valor, false));
        // Map.of gives an immutable map that is not a HashMap, so its two descriptions are copied
        // into one for the scale.
        HashMap<String, String> descripciones = new HashMap<>(Map.of("1", "Nada", "3", "Mucho"));
        store.saveDetalle(cabecera, new EncuestaDetalle(id, 7, 3,
                List.of(new PreguntaLibre(0, 20, "¿Qué mejorarías?", true, 2, null, null)),
                List.of(new PreguntaTest(0, 10, "¿Explica con claridad?", true, 1, 5, false, opciones)),
                List.of(new Escala(5, descripciones))));
    }

    @After
    public void tearDown() {
        for (EncuestaDetalleViewController c : controllers) EventBus.getDefault().unregister(c);
        store.dispose();
        server.close();
    }

    /**
     * Creates a controller for one View, records it for tearDown, then binds the View before
     * calling init with the stored header.
     */
    private EncuestaDetalleViewController controller(View view) {
        EncuestaDetalleViewController controller = new EncuestaDetalleViewController(context);
        controllers.add(controller);
        controller.bind(view);
        controller.init(cabecera);
        return controller;
    }

    @Test
    public void finishingSendsTheAnswersAndDropsTheSurveyOnceAccepted() throws Exception {
        View view = new View();
        EncuestaDetalleViewController controller = controller(view);
        // The test question comes first in the list even though it was stored in its own list, and
        // there is one page for each of the two questions.
        List<Pregunta> preguntas = controller.getPreguntasList();
        assertTrue(preguntas.get(0) instanceof PreguntaTest);
        assertEquals(2, controller.getPageCount());
        ((PreguntaTest) preguntas.get(0)).getRespuestas().get(1).setSelected(true);
        ((PreguntaLibre) preguntas.get(1)).setRespuesta("Más ejemplos");
        // Both mandatory questions now have an answer: option index 1 (value 2) for the test
        // question and text for the free one.
        assertTrue(controller.canFinish());

        // true asks to finish the survey, so the form then carries finalizado "true".
        controller.send(true);
        // The send completes off the main thread and reports back through the main looper, so the
        // looper runs until doneWithSuccess sets done.
        SigmaTestServer.idleUntil(() -> view.done);

        // The server URL-decodes the form fields; the survey itself travels as JSON in the
        // "encuesta" field.
        Map<String, String> form = server.forms.get(0);
        assertEquals("responderEncuestaEnwes", form.get("service"));
        assertEquals("true", form.get("finalizado"));
        JsonObject encuesta = JsonParser.parseString(form.get("encuesta")).getAsJsonObject();
        assertEquals("MAT1", encuesta.getAsJsonObject("idEncuesta").get("codAsignatura").getAsString());
        assertEquals("Más ejemplos", encuesta.getAsJsonArray("preguntasLibres").get(0).getAsJsonObject().get("respuesta").getAsString());
        JsonArray respuestas = encuesta.getAsJsonArray("preguntasTest").get(0).getAsJsonObject().getAsJsonArray("respuestas");
        // Only the option chosen above is marked, so index 0 stays false and index 1 is true.
        assertFalse(respuestas.get(0).getAsJsonObject().get("selected").getAsBoolean());
        assertTrue(respuestas.get(1).getAsJsonObject().get("selected").getAsBoolean());
        assertEquals("42", server.queries.get(0).get("pocket_id"));
        // Once the server accepts a finished survey, it is removed from the local store.
        assertTrue(store.getCabeceras().isEmpty());
    }

    @Test
    public void unansweredMandatoryQuestionsStopFinishingButNotSaving() throws Exception {
        View view = new View();
        // Finishing with nothing answered is refused at once: the View hears
        // preguntasSinContestar, busy is false afterwards, and no request is made, which is why
        // only one form is recorded below.
        controller(view).send(true);
        assertTrue(view.sinContestar);
        assertFalse(view.busy);

        View saving = new View();
        EncuestaDetalleViewController controller = controller(saving);
        ((PreguntaLibre) controller.getPreguntasList().get(1)).setRespuesta("A medias");
        // false only saves, which is allowed while the mandatory test question is still
        // unanswered.
        controller.send(false);
        SigmaTestServer.idleUntil(() -> saving.done);

        assertEquals(1, server.forms.size());
        assertEquals("false", server.forms.get(0).get("finalizado"));
        // A saved but unfinished survey keeps its header, and the free answer is written to the
        // store.
        assertEquals(1, store.getCabeceras().size());
        assertEquals("A medias", ((PreguntaLibre) store.getPreguntas(cabecera).get(1)).getRespuesta());
    }

    @Test
    public void aRefusedSendIsReportedAndCanBeRetried() throws Exception {
        // Status 500 with an empty body makes the first send fail.
        server.respond(500, "");
        View view = new View();
        EncuestaDetalleViewController controller = controller(view);
        controller.send(false);
        // The failure reaches showErrorWithRetry, and the busy flag is turned off again.
        SigmaTestServer.idleUntil(() -> view.error != null);
        assertFalse(view.busy);

        server.respond(200, "");
        // The same controller sends again once the server answers 200; both attempts reach the
        // server, hence two forms.
        controller.send(false);
        SigmaTestServer.idleUntil(() -> view.done);
        assertEquals(2, server.forms.size());
    }

    /**
     * Records each callback in a field the tests read; getContext returns the Robolectric
     * application.
     */
    private static class View implements ResponderEncuestaView {
        boolean busy;
        boolean done;
        boolean sinContestar;
        String error;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void setBusy(boolean busy) {
            this.busy = busy;
        }

        @Override
        public void doneWithSuccess() {
            done = true;
        }

        @Override
        public void preguntasSinContestar() {
            sinContestar = true;
        }

        @Override
        public void showErrorWithRetry(String err) {
            error = err;
        }
    }
}
