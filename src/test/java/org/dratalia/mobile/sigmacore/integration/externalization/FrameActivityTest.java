/*
 * Opens FrameActivity for each project name the app can pass and checks that the matching module's
 * first screen fills the content area, with the module's name as the title. It also checks that an
 * unknown name makes the activity finish. The local server answers every request with an empty
 * JSON array.
 */
package org.dratalia.mobile.sigmacore.integration.externalization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.dratalia.mobile.encuestas.main.EncuestasListFragment;
import org.dratalia.mobile.samov.main.SamovMainFragment;
import org.dratalia.mobile.sigmacore.R;
import org.dratalia.mobile.sigmacore.SigmaTestServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {
    private SigmaTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new SigmaTestServer();
        // "[]" lets any list request from the first screens succeed with no items.
        server.respond(200, "[]");
        server.connect(RuntimeEnvironment.getApplication(), "token-1", "42");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private ActivityController<FrameActivity> open(String projectName) {
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class,
                FrameActivity.getIntentFor(RuntimeEnvironment.getApplication(), projectName));
        // The theme is set before setup() inflates the activity's views.
        controller.get().setTheme(R.style.Theme_Sigmacore);
        // setup() takes the activity through create, start, post-create, resume and visible.
        return controller.setup();
    }

    @Test
    public void theModuleIsFoundByTheProjectNameTheAppGives() {
        // The three arrays are parallel: index i pairs a project name with its first screen and
        // the name of its title resource.
        String[] projects = {"SAMOV", "ENCUESTAS"};
        Class<?>[] firstScreens = {SamovMainFragment.class, EncuestasListFragment.class};
        String[] titles = {"samov_module_name", "encuestas_module_name"};
        for (int i = 0; i < projects.length; i++) {
            ActivityController<FrameActivity> controller = open(projects[i]);
            FrameActivity activity = controller.get();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.sigmacore_content);
            assertTrue(firstScreens[i].isInstance(shown));
            // The title resources are looked up by name, since the test holds them as strings.
            int title = activity.getResources().getIdentifier(titles[i], "string", activity.getPackageName());
            assertEquals(activity.getString(title), activity.getSupportActionBar().getTitle());
            // Each activity is torn down before the next project is opened.
            controller.pause().stop().destroy();
        }

        // An unknown project name leaves the activity finishing, with no module to show.
        assertTrue(open("OTRO").get().isFinishing());
    }
}
