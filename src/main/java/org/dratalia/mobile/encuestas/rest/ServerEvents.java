/*
 * Groups the EventBus event types of the surveys calls as nested classes; the outer class cannot
 * be instantiated. Success events carry their result through the base class. Several events also
 * carry the inputs of their request, so a subscriber can tell which survey a reply belongs to.
 */
package org.dratalia.mobile.encuestas.rest;

import java.util.List;

import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.EncuestaDetalle;
import org.dratalia.mobile.encuestas.model.EncuestaId;
import org.dratalia.mobile.sigmacore.rest.retrofit.BaseClient;

/**
 * Events posted by EncuestasClient when a call ends.
 */
public final class ServerEvents {

    private ServerEvents() {
    }

    public static class EncuestasListSuccessEvent extends BaseClient.SuccessEvent<List<EncuestaCabecera>> {
    }

    public static class EncuestasListErrorEvent extends BaseClient.ErrorEvent {
    }

    public static class EncuestasDetailSuccessEvent extends BaseClient.SuccessEvent<EncuestaDetalle> {
        /**
         * Copies of the request arguments. EncuestasListFragment compares encuestaId with the
         * stored headers to find which row the detail is for.
         */
        public final EncuestaId encuestaId;
        public final Integer cuestionarioId;
        public final Integer version;

        public EncuestasDetailSuccessEvent(EncuestaId encuestaId, Integer cuestionarioId, Integer version) {
            this.encuestaId = encuestaId;
            this.cuestionarioId = cuestionarioId;
            this.version = version;
        }
    }

    public static class EncuestasDetailErrorEvent extends BaseClient.ErrorEvent {
    }

    public static class EncuestaSendSuccessEvent extends BaseClient.SuccessEvent<Void> {
        /**
         * The survey that was sent, carried on both outcomes so the subscriber knows which one the
         * reply concerns.
         */
        public final EncuestaDetalle encuesta;
        public final boolean finish;

        public EncuestaSendSuccessEvent(EncuestaDetalle encuesta, boolean finish) {
            this.encuesta = encuesta;
            this.finish = finish;
        }
    }

    public static class EncuestaSendErrorEvent extends BaseClient.ErrorEvent {
        public final EncuestaDetalle encuesta;
        public final boolean finish;

        public EncuestaSendErrorEvent(EncuestaDetalle encuesta, boolean finish) {
            this.encuesta = encuesta;
            this.finish = finish;
        }
    }

    public static class EliminarEncuestaSuccessEvent extends BaseClient.SuccessEvent<Void> {
        /**
         * The header confirmed for deletion; on success the list fragment deletes its stored rows.
         */
        public final EncuestaCabecera encuesta;

        public EliminarEncuestaSuccessEvent(EncuestaCabecera encuesta) {
            this.encuesta = encuesta;
        }
    }

    public static class EliminarEncuestaErrorEvent extends BaseClient.ErrorEvent {
        public final EncuestaCabecera encuesta;

        public EliminarEncuestaErrorEvent(EncuestaCabecera encuesta) {
            this.encuesta = encuesta;
        }
    }
}
