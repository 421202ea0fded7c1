/*
 * Multiple-choice question whose answer is held in the selected flags of its options.
 */
package org.dratalia.mobile.encuestas.model;

import java.util.List;

/**
 * A question answered by choosing one option, or several when it is multiple.
 */
public class PreguntaTest extends Pregunta {
    private boolean multiple;
    private List<RespuestaTest> respuestas;

    public PreguntaTest(long primaryKey, Integer idPregunta, String enunciado, boolean obligatoria, int orden,
                        Integer id_dimension, boolean multiple, List<RespuestaTest> respuestas) {
        super(primaryKey, idPregunta, enunciado, obligatoria, orden, id_dimension);
        this.multiple = multiple;
        this.respuestas = respuestas;
    }

    @Override
    public boolean checkIsAnswered() {
        // A question counts as answered as soon as any one option is selected. A null or empty
        // list is never answered, whatever multiple says.
        if (respuestas != null) {
            for (RespuestaTest respuesta : respuestas) {
                if (respuesta.isSelected()) return true;
            }
        }
        return false;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public List<RespuestaTest> getRespuestas() {
        return respuestas;
    }
}
