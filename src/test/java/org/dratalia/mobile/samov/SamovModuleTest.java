/*
 * Checks SamovModule's push handling against a local SigmaTestServer. onNewData is expected to
 * fetch the user's records, store them, find the mark whose id the push body holds and replace the
 * body with its subject. On a server error or an unknown id it fails and leaves the body
 * unchanged. buildStackForNotification gives the records screen, with the mark's detail on top
 * once the push carries a Calificacion.
 */
package org.dratalia.mobile.samov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.dratalia.mobile.samov.detail.SamovDetailFragment;
import org.dratalia.mobile.samov.main.SamovMainFragment;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.sigmacore.SigmaTestServer;
import org.dratalia.mobile.sigmacore.integration.NotificationEnabledModule;
import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SamovModuleTest {
    /**
     * One record with two marks: C1, which is passed, and C2, which is provisional.
     */
    private static final String EXPEDIENTES = "[{\"planDescripcion\":\"Grado en Matemáticas\",\"centroDescripcion\":\"Ciencias\","
            + "\"creditosSuperados\":60,\"creditosTotalesPlan\":240,\"calificaciones\":["
            + "{\"idCalificacion\":\"C1\",\"asignatura\":\"Álgebra\",\"codCalificacion\":\"SB\",\"superada\":true},"
            + "{\"idCalificacion\":\"C2\",\"asignatura\":\"Física\",\"codCalificacion\":\"SS\",\"provisional\":true}]}]";

    private Context context;
    private SigmaTestServer server;
    private final SamovModule module = new SamovModule();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new SigmaTestServer();
        server.connect(context, "token-1", "42");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aMarksPushFetchesAndStoresTheRecordsAndNamesTheSubject() {
        server.respond(200, EXPEDIENTES);
        // The push body is the mark id "C2", which onNewData looks up.
        SigdroidNotification push = new SigdroidNotification("C2");

        NotificationEnabledModule.DataResult result = module.onNewData(push, context);

        assertTrue(result.isSuccess());
        assertEquals("Física", ((Calificacion) result.getData()).getAsignatura());
        // On success the body is rewritten from the id to the subject name.
        assertEquals("Física", push.getBody());
        // The request carries the user id given to connect as pocket_id.
        assertEquals("42", server.queries.get(0).get("pocket_id"));
        // A fresh data controller reads what onNewData stored, both marks of the one record, and
        // is closed afterwards.
        SamovDataController stored = new SamovDataController(context);
        assertEquals(2, stored.getExpedientes().get(0).getCalificaciones().size());
        stored.close();
    }

    @Test
    public void aPushIsNotResolvedWhenTheServerFailsOrDoesNotKnowTheMark() {
        // With status 500 nothing is resolved: there is no data and the body keeps the id.
        server.respond(500, "");
        SigdroidNotification push = new SigdroidNotification("C2");
        NotificationEnabledModule.DataResult result = module.onNewData(push, context);
        assertFalse(result.isSuccess());
        assertNull(result.getData());
        assertEquals("C2", push.getBody());

        server.respond(200, EXPEDIENTES);
        // "C9" matches no mark in the records, so the push fails even though the server answered
        // 200.
        push = new SigdroidNotification("C9");
        assertFalse(module.onNewData(push, context).isSuccess());
        assertEquals("C9", push.getBody());
    }

    @Test
    public void aPushWithAMarkOpensItsDetailOverTheRecords() {
        SigdroidNotification push = new SigdroidNotification("C1");
        // The push carries no data yet, so only the records screen is built.
        List<Fragment> stack = module.buildStackForNotification(context, push);
        assertEquals(1, stack.size());
        assertTrue(stack.get(0) instanceof SamovMainFragment);

        Calificacion calificacion = new Calificacion("C1", "Álgebra", "SB", "Ordinaria", 0, 0, false, true);
        // With the mark attached, its detail is stacked above the records screen.
        push.setData(calificacion);
        stack = module.buildStackForNotification(context, push);
        assertEquals(2, stack.size());
        assertTrue(stack.get(0) instanceof SamovMainFragment);
        // The detail gets the very same Calificacion instance under "samov.detail.calificacion".
        assertSame(calificacion, stack.get(1).requireArguments().getSerializable("samov.detail.calificacion"));
        assertTrue(stack.get(1) instanceof SamovDetailFragment);
    }
}
