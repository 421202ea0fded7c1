/*
 * Plugs the grades module into the host framework. It supplies its menu identity from fixed
 * resources, its notification texts, the back stack opened from a notification, its database name
 * and its cleaning step. On a push, onNewData downloads all records synchronously, stores them and
 * looks up the grade the notification message refers to. When one is found, its subject replaces
 * the notification body and the grade is returned in the result as the payload.
 */
package org.dratalia.mobile.samov;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dratalia.mobile.samov.detail.SamovDetailFragment;
import org.dratalia.mobile.samov.main.SamovMainFragment;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.samov.rest.SamovClient;
import org.dratalia.mobile.sigmacore.integration.DecoratedModule;
import org.dratalia.mobile.sigmacore.integration.NotificationEnabledModule;
import org.dratalia.mobile.sigmacore.integration.externalization.Cleaner;
import org.dratalia.mobile.sigmacore.model.notification.SigdroidNotification;

/**
 * Declaración del modulo SAMOV: descripcion del menu (nombre, icono...), notificaciones
 * y limpieza de datos
 */
public class SamovModule implements DecoratedModule, NotificationEnabledModule, Cleaner.Cleanable {

    @Override
    public boolean autoConsumeNotifications() {
        /* Borrar al abrir app */
        return true;
    }

    @Override
    public List<Fragment> buildStackForNotification(Context context, SigdroidNotification sigdroidNotification) {
        List<Fragment> backStack = new ArrayList<>();

        // The main list fragment is always at the bottom, so leaving the detail returns to the
        // list.
        backStack.add(declareInitialFragment(context));

        /* En caso de datos de asignatura - calificación */
        if (sigdroidNotification.getData() != null) {
            // The payload is cast to Calificacion, so any other non-null type throws here. The
            // null is cast to String[] so it is passed as that parameter type.
            backStack.add(SamovDetailFragment.getInstance((Calificacion) sigdroidNotification.getData(), (String[]) null));
        }

        return backStack;
    }

    @Override
    public boolean clean(Context context) {
        // The controller is opened only to be closed, and true is returned in every case.
        SamovDataController dataController = new SamovDataController(context);
        dataController.close();
        return true;
    }

    @Override
    public List<String> declareDatabases() {
        return Collections.singletonList("samov.db");
    }

    @Override
    public int getBannerImage() {
        return R.drawable.mark;
    }

    @Override
    public String getModuleKey() {
        return "SAMOV";
    }

    @Override
    public Fragment declareInitialFragment(Context context) {
        return new SamovMainFragment();
    }


    @Override
    public int getColor() {
        return R.color.md_blue_900;
    }

    @Override
    public int getModuleID() {
        // toString repeats 0 and "SAMOV" as literals instead of calling getModuleID and
        // getModuleKey, so a change here must be repeated there.
        return 0;
    }

    @Override
    public int getModuleIcon() {
        return R.drawable.ic_school_black_36dp;
    }

    @Override
    public int getModuleName() {
        return R.string.samov_module_name;
    }

    @Override
    public String getBody(SigdroidNotification sigdroidNotification, Context context) {
        return context.getString(R.string.samov_push_body_single);
    }

    @Override
    public String getBroadcastIntentFilter() {
        return "push_samov";
    }

    @Override
    public String getPluralBody(SigdroidNotification sigdroidNotification, Context context) {
        return context.getString(R.string.samov_push_body_plural);
    }

    @Override
    public String getPluralTitle(SigdroidNotification sigdroidNotification, Context context) {
        return context.getString(R.string.samov_push_title_plural);
    }

    @Override
    public String getTitle(SigdroidNotification sigdroidNotification, Context context) {
        return context.getString(R.string.samov_push_title_single);
    }

    @Override
    public DataResult onNewData(SigdroidNotification sigdroidNotification, Context context) {
        // This stays false unless a matching grade is found, so a null response or an exception
        // yields false with a null payload.
        boolean success = false;

        Calificacion asignaturaCalificacion = null;

        try {
            /* Llamada REST */
            SamovClient restClient = new SamovClient(context);
            // This is a blocking call on the caller's thread, and a null result skips both storing
            // and the lookup.
            List<Expediente> calificaciones = restClient.obtenerCalificacionesSync();
            if (calificaciones != null) {
                /* Almacenar los nuevos datos */
                SamovDataController dataController = new SamovDataController(context);
                try {
                    // Saving comes first, so the lookup runs only after the new records are
                    // stored.
                    dataController.saveExpedientes(calificaciones);

                    /* Determinar la calificación */
                    asignaturaCalificacion = dataController.calificacionByData(sigdroidNotification.getMessage());
                    if (asignaturaCalificacion != null) {
                        success = true;
                        /* Reemplazar cuerpo por las carcterísticas de la asignatura encontrada */
                        sigdroidNotification.setBody(asignaturaCalificacion.getAsignatura());
                    }
                } finally {
                    // The controller is closed even when saving or the lookup throws, and the
                    // exception then reaches the outer catch.
                    dataController.close();
                }

                Log.d("SamovModule", "onRestSuccess: completed");
            }
        } catch (Exception e) {
            // Every exception is logged and swallowed, so callers receive a DataResult instead of
            // an exception.
            Log.e("SamovModule", "onNewData: ", e);
        }

        return new DataResult(success, asignaturaCalificacion);
    }

    @Override
    public String toString() {
        // Yields "(0) SAMOV v2.0.8".
        return String.format("(%d) %s v%s", 0, "SAMOV", "2.0.8");
    }
}
