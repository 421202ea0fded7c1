/*
 * Free-text question whose only changing field is the answer, written by the page's text watcher.
 */
package org.dratalia.mobile.encuestas.model;

/**
 * A question answered with free text.
 */
public class PreguntaLibre extends Pregunta {
    private String respuesta;

    public PreguntaLibre(long primaryKey, Integer idPregunta, String enunciado, boolean obligatoria, int orden,
                         Integer id_dimension, String respuesta) {
        super(primaryKey, idPregunta, enunciado, obligatoria, orden, id_dimension);
        this.respuesta = respuesta;
    }

    @Override
    public boolean checkIsAnswered() {
        // Whitespace alone counts as unanswered: "  " trims to an empty string.
        return respuesta != null && !respuesta.trim().isEmpty();
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }
}
