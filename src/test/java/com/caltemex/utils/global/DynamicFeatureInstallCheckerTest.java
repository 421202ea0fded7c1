/*
 * Tests DynamicFeatureInstallChecker against Play Core's fake split install manager, built over
 * the splits that DynamicSplits points at. Each checker gets a manager, a module name and an
 * attempt count, and reports through a callback that appends to the shared calls list. The tests
 * start and join the checkers before reading that list. The first test then loads the installed
 * modules into an activity and uses their layouts and strings. The second test covers a module
 * that never arrives and a checker with no manager.
 */
package com.caltemex.utils.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

import net.cyritro.dynmessagediffusion.utils.MsgDiffNavigationManager;
import net.cyritro.dynsymposium.network.responses.SymResponseCode;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic feature modules reach the app as the app asks for them: Play Core installs the split
 * (its local install, over the splits the build signs), the checker sees the module installed, and
 * an activity that calls SplitCompat.installActivity finds the module's own resources (0x7e, 0x7c).
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeatureInstallCheckerTest {

    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * The module name is captured in each entry, so a record shows which checker reported and how
     * it ended.
     */
    private DynamicFeatureInstallChecker checker(SplitInstallManager manager, String module, int attempts) {
        return new DynamicFeatureInstallChecker(manager, module, attempts, new DynamicFeatureInstallChecker.Callback() {
            @Override
            public void onInstalled() {
                calls.add("installed " + module);
            }

            @Override
            public void onTimeout() {
                calls.add("timeout " + module);
            }
        });
    }

    @Test
    public void installedSplitsGiveTheModulesTheirLayoutsAndStrings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Order matters: the package gets the build's certificate first because SplitCompat
        // accepts only splits signed with it. SplitCompat is installed next, and only then is the
        // install requested.
        DynamicSplits.installAppPackage(app);
        SplitCompat.install(app); // what SplitCompatApplication does at start
        SplitInstallManager manager = DynamicSplits.manager(app);

        // Both modules are requested in one call. The two checkers then watch the same manager
        // independently, each with up to 20 attempts.
        manager.startInstall(SplitInstallRequest.newBuilder()
                .addModule("dynSymposium").addModule("dynMessageDiffusion").build());
        DynamicFeatureInstallChecker symposium = checker(manager, "dynSymposium", 20);
        DynamicFeatureInstallChecker messages = checker(manager, "dynMessageDiffusion", 20);
        symposium.start();
        messages.start();
        symposium.join();
        messages.join();
        // Drains tasks posted to the main looper so that any callback queued there has run before
        // calls is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Uses contains rather than an exact list because the two checkers may finish in either
        // order.
        assertTrue(calls.toString(), calls.contains("installed dynSymposium") && calls.contains("installed dynMessageDiffusion"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The toasts below inflate layouts and look up ids from the modules' own resource
        // packages, which need the splits loaded into this activity.
        assertTrue(SplitCompat.installActivity(activity)); // as the modules' base activities do
        SymNavigationManager.getInstance(activity).showCustomToast(activity, "Sin plazas", Toast.LENGTH_SHORT);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(net.cyritro.dynsymposium.R.id.toastDesc);
        assertEquals("Sin plazas", text.getText().toString());
        MsgDiffNavigationManager.getInstance().showCustomToast(activity, "Mensaje enviado", Toast.LENGTH_SHORT);
        text = ShadowToast.getLatestToast().getView().findViewById(net.cyritro.dynmessagediffusion.R.id.toastDesc);
        assertEquals("Mensaje enviado", text.getText().toString());
        // the symposium's errors: its own strings, and the app's for no connection
        assertEquals("Error del servidor", SymResponseCode.getErrorMessage(activity, 500));
        assertEquals("La petición no es válida", SymResponseCode.getErrorMessage(activity, SymResponseCode.INVALID_PARAMETER));
        // A code without its own message, such as 404, falls back to a generic string. A code of
        // -1 gets the app's no-internet title instead of a module string.
        assertEquals("Error desconocido", SymResponseCode.getErrorMessage(activity, 404));
        assertEquals(activity.getString(com.caltemex.R.string.NO_INTERNET_TITLE), SymResponseCode.getErrorMessage(activity, -1));
    }

    @Test
    public void aModuleNeverInstalledTimesOutAndMissingParametersEndSilently() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DynamicSplits.installAppPackage(app);
        SplitInstallManager manager = DynamicSplits.manager(app);

        // a module no split brings (once installed, a module stays installed for the process)
        DynamicFeatureInstallChecker waiting = checker(manager, "dynNotBuilt", 2);
        // Two attempts keep the wait short. No split provides this module, so the checker can only
        // time out.
        waiting.start();
        waiting.join();
        // With a null manager the checker ends without calling back, which is why calls holds one
        // timeout entry, not two.
        DynamicFeatureInstallChecker noManager = checker(null, "dynNotBuilt", 2);
        noManager.start();
        noManager.join();
        assertEquals(List.of("timeout dynNotBuilt"), calls);
    }
}
