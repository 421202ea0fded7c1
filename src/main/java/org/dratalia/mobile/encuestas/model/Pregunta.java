/*
 * Holds the fields common to both question kinds, fixed at construction. Subclasses add the answer
 * and decide through checkIsAnswered when it counts as given; the navigation list uses that for
 * its checked marks.
 */
package org.dratalia.mobile.encuestas.model;

/**
 * A question of a survey, free-text or multiple-choice.
 */
public abstract class Pregunta {
    /**
     * Local _id of the pregunta row, used to write answers back.
     */
    private long primaryKey;
    private Integer idPregunta;
    private String enunciado;
    private boolean obligatoria;
    /**
     * Sort key for a survey's questions; questions with equal orden fall back to their _id.
     */
    private int orden;
    private Integer id_dimension;

    protected Pregunta(long primaryKey, Integer idPregunta, String enunciado, boolean obligatoria, int orden, Integer id_dimension) {
        this.primaryKey = primaryKey;
        this.idPregunta = idPregunta;
        this.enunciado = enunciado;
        this.obligatoria = obligatoria;
        this.orden = orden;
        this.id_dimension = id_dimension;
    }

    public abstract boolean checkIsAnswered();

    public long getPrimaryKey() {
        return primaryKey;
    }

    public Integer getIdPregunta() {
        return idPregunta;
    }

    public String getEnunciado() {
        return enunciado;
    }

    public boolean isObligatoria() {
        return obligatoria;
    }

    public int getOrden() {
        return orden;
    }

    public Integer getId_dimension() {
        return id_dimension;
    }
}
