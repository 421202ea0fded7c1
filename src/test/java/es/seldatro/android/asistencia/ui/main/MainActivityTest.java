/*
 * Checks that MainActivity finishes during creation when CommonsBase has no login provider.
 */
package es.seldatro.android.asistencia.ui.main;

import static org.junit.Assert.assertTrue;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.commons.core.CommonsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Started before the host app has registered its login provider, the module closes at once. */
    @Test
    public void sinProveedorDeLoginLaActividadTermina() {
        // CommonsBase holds the login provider statically, so it is cleared here to keep the
        // outcome independent of earlier tests.
        CommonsBase.setLoginProvider(null);
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class);
        controlador.get().setTheme(R.style.Theme_Asistencia);

        controlador.create();

        // isFinishing is true once finish has been called during create.
        assertTrue(controlador.get().isFinishing());
    }
}
