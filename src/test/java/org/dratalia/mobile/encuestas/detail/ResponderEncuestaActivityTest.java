/*
 * Runs ResponderEncuestaActivity on a stored survey and checks that its finish page blocks sending
 * while a mandatory question is unanswered. Once that question is answered, sending finishes the
 * survey on the server and the activity closes with RESULT_OK. setUp points the library at a local
 * SigmaTestServer and opens the survey store; tearDown releases both. The test answers by changing
 * the model objects the activity hands out, then asks the finish page to check again.
 */
package org.dratalia.mobile.encuestas.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.encuestas.model.PreguntaLibre;
import org.dratalia.mobile.encuestas.model.PreguntaTest;
import org.dratalia.mobile.encuestas.model.RespuestaTest;
import org.dratalia.mobile.encuestas.sql.EncuestasDataController;
import org.dratalia.mobile.sigmacore.SigmaTestServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Instrumented package: see EncuestaDetalleViewControllerTest. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.dratalia.mobile.encuestas.detail")
public class ResponderEncuestaActivityTest {
    private SigmaTestServer server;
    private EncuestasDataController store;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new SigmaTestServer();
        server.connect(context, "token-1", "42");
        // The survey is saved through this store before the activity is built from its header.
        store = new EncuestasDataController(context);
    }

    @After
    public void tearDown() {
        store.dispose();
        server.close();
    }

    @Test
    public void theLastPageSendsOnlyWhenTheMandatoryQuestionsAreAnswered() throws Exception {
        EncuestaId id = new EncuestaId("MAT1", "P7", "G1");
        store.saveCabeceras(List.of(new EncuestaCabecera(0, id, 7, 3, "Matemáticas I", "Prof. 7")));
        EncuestaCabecera cabecera = store.getCabeceras().get(0);
        // Two options, values 1 and 2, none selected.
        List<RespuestaTest> opciones = new ArrayList<>(List.of(new RespuestaTest(0, 1, "1", false), new RespuestaTest(0, 2, "2", false)));
        // Only the test question is mandatory here (its fourth argument is true, the free
        // question's is false), and no scales are given.
        store.saveDetalle(cabecera, new EncuestaDetalle(id, 7, 3,
                List.of(new PreguntaLibre(0, 20, "¿Qué mejorarías?", false, 2, null, null)),
                List.of(new PreguntaTest(0, 10, "¿Explica con claridad?", true, 1, null, false, opciones)), List.of()));

        ActivityController<ResponderEncuestaActivity> controller = Robolectric.buildActivity(ResponderEncuestaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResponderEncuestaActivity.class)
                        .putExtra(ResponderEncuestaActivity.INTENT_KEY_CABECERA, cabecera));
        // The theme is set on the created but not yet set-up activity, so the views that setup()
        // inflates resolve against Theme_Sigmacore.
        controller.get().setTheme(org.dratalia.mobile.sigmacore.R.style.Theme_Sigmacore);
        ResponderEncuestaActivity activity = controller.setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Three pages: one per question plus the finish page, which the pager reaches as item 2
        // below.
        assertEquals(3, pager.getAdapter().getCount());

        // The finish menu item moves the pager to its last page; the main looper drives that move,
        // hence the wait.
        shadowOf(activity).clickMenuItem(R.id.encuestas_menu_responder_finalizar);
        SigmaTestServer.idleUntil(() -> pager.getCurrentItem() == 2);
        // Finds the finish page among the fragments the activity manages; get() throws if there is
        // none.
        FinalizarFragment finalizar = (FinalizarFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FinalizarFragment).findFirst().get();
        View enviar = finalizar.requireView().findViewById(R.id.layout_enviar);
        // With the mandatory test question unanswered, the send button is disabled and the
        // mandatory-questions error is shown.
        assertFalse(enviar.isEnabled());
        assertEquals(View.VISIBLE, finalizar.requireView().findViewById(R.id.encuestas_finalizar_error_obligatorias).getVisibility());

        ((PreguntaTest) activity.getPregunta(0)).getRespuestas().get(0).setSelected(true);
        // Selecting the option only changes the model, so checkFinish is called to make the page
        // read the answers again.
        finalizar.checkFinish();
        assertTrue(enviar.isEnabled());
        // Clicking send finishes the survey, and the test waits until the activity is finishing.
        enviar.performClick();
        SigmaTestServer.idleUntil(activity::isFinishing);

        // RESULT_OK, a form with finalizado "true" and an empty store together show a completed
        // finish.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("true", server.forms.get(0).get("finalizado"));
        assertTrue(store.getCabeceras().isEmpty());
    }
}
