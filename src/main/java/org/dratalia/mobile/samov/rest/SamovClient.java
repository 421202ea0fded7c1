/*
 * Offers two ways to run the same records POST. obtenerCalificacionesSync returns the list on the
 * calling thread or throws IOException, while obtenerCalificaciones hands the call to
 * BaseClient.execute with a success and an error event for the result.
 */
package org.dratalia.mobile.samov.rest;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.sigmacore.rest.retrofit.BaseClient;

/**
 * Client of the records service: the user's records with their marks.
 */
public class SamovClient extends BaseClient<SamovService> {

    public SamovClient(Context context) {
        super(context, SamovService.class);
    }

    public List<Expediente> obtenerCalificacionesSync() throws IOException {
        // The request goes to the getSigdroid() URL, with "obtenerCalificacionesEnwes" set as the
        // service in the parameters built by getBuilder.
        return executeSync(mainService.obtenerCalificaciones(getSigdroid(), getBuilder()
                .setService("obtenerCalificacionesEnwes").create()));
    }

    public void obtenerCalificaciones() {
        execute(mainService.obtenerCalificaciones(getSigdroid(), getBuilder()
                        .setService("obtenerCalificacionesEnwes").create()),
                new CalificacionesSuccessEvent(), new CalificacionesErrorEvent());
    }

    /**
     * Empty subclasses give this request its own event types, so subscribers such as the main list
     * receive only these results.
     */
    public static class CalificacionesSuccessEvent extends SuccessEvent<List<Expediente>> {
    }

    public static class CalificacionesErrorEvent extends ErrorEvent {
    }
}
