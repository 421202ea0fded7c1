/*
 * Holds one subject mark whose fields are set only in the constructor. It is Serializable so it
 * can travel in the detail fragment's argument Bundle, and Gson decodes it from the stored record
 * JSON.
 */
package org.dratalia.mobile.samov.model;

import java.io.Serializable;

/**
 * The mark of a subject: its grade code, sitting, publication and revision times (milliseconds,
 * 0 when unknown), and whether it is provisional and passed.
 */
public class Calificacion implements Serializable {
    /**
     * calificacionByData compares this id with the trimmed text of a marks push.
     */
    private String idCalificacion;
    private String asignatura;
    private String codCalificacion;
    private String convocatoria;
    /**
     * Milliseconds, where 0 means unknown and the detail screen shows "-" instead of a date.
     */
    private long time;
    private long timeRevision;
    private boolean provisional;
    /**
     * Selects the pass or fail colour of the grade in the detail screen.
     */
    private boolean superada;

    public Calificacion(String idCalificacion, String asignatura, String codCalificacion, String convocatoria,
                        long time, long timeRevision, boolean provisional, boolean superada) {
        this.idCalificacion = idCalificacion;
        this.asignatura = asignatura;
        this.codCalificacion = codCalificacion;
        this.convocatoria = convocatoria;
        this.time = time;
        this.timeRevision = timeRevision;
        this.provisional = provisional;
        this.superada = superada;
    }

    public String getIdCalificacion() {
        return idCalificacion;
    }

    public String getAsignatura() {
        return asignatura;
    }

    public String getCodCalificacion() {
        return codCalificacion;
    }

    public String getConvocatoria() {
        return convocatoria;
    }

    public long getTime() {
        return time;
    }

    public long getTimeRevision() {
        return timeRevision;
    }

    public boolean isProvisional() {
        return provisional;
    }

    public boolean isSuperada() {
        return superada;
    }
}
