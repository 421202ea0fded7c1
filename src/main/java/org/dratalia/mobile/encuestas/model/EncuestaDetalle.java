/*
 * Holds a survey's free-text questions and multiple-choice questions in two separate lists, plus
 * its scales. EncuestasDataController both stores this shape and rebuilds it from the database.
 * Each list keeps its own order, but the interleaving of the two kinds is kept only through each
 * question's orden field.
 */
package org.dratalia.mobile.encuestas.model;

import java.util.List;

/**
 * A whole survey, as the server gives it and as it is sent back with its answers.
 */
public class EncuestaDetalle {
    private EncuestaId idEncuesta;
    private Integer cuestionarioId;
    private Integer version;
    /**
     * Any of the three lists may be null; saveDetalle skips a null list.
     */
    private List<PreguntaLibre> preguntasLibres;
    private List<PreguntaTest> preguntasTest;
    private List<Escala> escalas;

    public EncuestaDetalle(EncuestaId idEncuesta, Integer cuestionarioId, Integer version, List<PreguntaLibre> preguntasLibres,
                           List<PreguntaTest> preguntasTest, List<Escala> escalas) {
        this.idEncuesta = idEncuesta;
        this.cuestionarioId = cuestionarioId;
        this.version = version;
        this.preguntasLibres = preguntasLibres;
        this.preguntasTest = preguntasTest;
        this.escalas = escalas;
    }

    public EncuestaId getIdEncuesta() {
        return idEncuesta;
    }

    public Integer getCuestionarioId() {
        return cuestionarioId;
    }

    public Integer getVersion() {
        return version;
    }

    public List<PreguntaLibre> getPreguntasLibres() {
        return preguntasLibres;
    }

    public List<PreguntaTest> getPreguntasTest() {
        return preguntasTest;
    }

    public List<Escala> getEscalas() {
        return escalas;
    }
}
