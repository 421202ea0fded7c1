/*
 * Sets the attendance module's server URL from the "serviceUrl" parameter, then starts its main
 * screen.
 */
package es.seldatro.android.tui;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import es.seldatro.android.asistencia.AttendanceCommons;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.commons.core.interfaces.IModuleProvider;

import java.util.Map;

/**
 * Abre el módulo de asistencia con la URL de su servidor (parámetro "serviceUrl").
 */
public class AttendanceProviderHelper implements IModuleProvider {

    /**
     * Key under which callers put the server URL in the params map.
     */
    public static final String START_MODULE_ATTENDANCE_PARAM_URL_KEY = "serviceUrl";

    @Override
    public void show(@NonNull Context context, @NonNull Map<String, String> params) {
        // A map without this key yields null, and that null is passed on as the URL; setting it
        // before starting the activity means the screen starts with the URL already set.
        AttendanceCommons.setExtenalServerUrl(params.get(START_MODULE_ATTENDANCE_PARAM_URL_KEY));
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
