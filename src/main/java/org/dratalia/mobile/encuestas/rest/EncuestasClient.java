/*
 * Sends four survey operations to the server: each method takes a ParamBuilder from getBuilder,
 * sets the remote service name, adds string parameters, calls create and passes the map with
 * getSigdroid to the matching mainService call. execute runs that call together with a success
 * event and an error event. Model objects travel as Gson JSON text inside one parameter, and only
 * the two writes set the EncuestasService exclusion.
 */
package org.dratalia.mobile.encuestas.rest;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.sigmacore.rest.retrofit.BaseClient;

/**
 * Servicio rest para la App de encuestas
 */
public class EncuestasClient extends BaseClient<EncuestasService> {

    /**
     * One Gson instance is shared by deleteTeacher and send, while requestDetail builds its own.
     */
    private final Gson mGson = new Gson();
    public EncuestasClient(Context context) {
        super(context, EncuestasService.class);
    }

    public void deleteTeacher(EncuestaCabecera encuesta) {
        ParamBuilder builder = getBuilder()
                .setExclusion(EncuestasService.EXCLUSION)
                .setService("grabarProfesorIncorrectoEnwes")
                .add("encuesta", mGson.toJson(encuesta));

        // Both events carry the same encuesta, so whichever handler receives one can tell which
        // survey the result belongs to.
        execute(mainService.deleteTeacher(getSigdroid(), builder.create()),
                new ServerEvents.EliminarEncuestaSuccessEvent(encuesta),
                new ServerEvents.EliminarEncuestaErrorEvent(encuesta));
    }

    public void send(EncuestaDetalle detalleEncuesta, boolean sendAndFinish) {

        ParamBuilder builder = getBuilder()
                .setExclusion(EncuestasService.EXCLUSION)
                .setService("responderEncuestaEnwes")
                .add("finalizado", String.valueOf(sendAndFinish))
                .add("encuesta", mGson.toJson(detalleEncuesta));

        Log.d("JSONEncuesta", "Encuesta "+mGson.toJson(detalleEncuesta));
        // The map is created once and reused, so the logged keys and values are exactly what the
        // call sends.
        Map<String, String> builderMap = builder.create();
        Log.d("JSONEncuesta2", "Builder map: " + builderMap);
        for (String k:builderMap.keySet()
             ) {
            Log.d("JSONEncuesta3", "Key "+k+" con value "+builderMap.get(k));
        }
        // The flag is sent as the text "true" or "false" and is also copied into both events, so
        // their handlers know which kind of send completed.
        execute(mainService.send(getSigdroid(), builderMap),
                new ServerEvents.EncuestaSendSuccessEvent(detalleEncuesta, sendAndFinish),
                new ServerEvents.EncuestaSendErrorEvent(detalleEncuesta, sendAndFinish));

    }

    public void requestDetail(EncuestaId encuestaId,
                              Integer cuestionarioId,
                              Integer version) {

        // The integers go through String.valueOf, so a null cuestionarioId or version is sent as
        // the text "null" instead of failing. The error event, unlike the success one, carries
        // none of the request's arguments.
        ParamBuilder builder = getBuilder()
                .setService("obtenerEncuestaCompletaEnwes")
                .add("cuestionarioId", String.valueOf(version))
                .add("ccCuestionario", String.valueOf(cuestionarioId))
                .add("idEncuesta", new Gson().toJson(encuestaId));


        execute(mainService.requestDetail(getSigdroid(), builder.create()),
                new ServerEvents.EncuestasDetailSuccessEvent(encuestaId, cuestionarioId, version),
                new ServerEvents.EncuestasDetailErrorEvent());

    }

    public void requestSurveyList() {
        ParamBuilder builder = getBuilder()
                .setService("obtenerListaEncuestasEnwes");


        execute(mainService.requestSurveyList(getSigdroid(), builder.create()),
                new ServerEvents.EncuestasListSuccessEvent(),
                new ServerEvents.EncuestasListErrorEvent());

    }

}
