/*
 * One academic record, built by Gson from the server response and from the local store's JSON,
 * carrying plan and centre texts, credits and the marks the main list shows as the record's
 * children.
 */
package org.dratalia.mobile.samov.model;

import java.util.List;

/**
 * An academic record: the plan and centre, credits passed out of the plan's total, and the marks.
 */
public class Expediente {
    private String planDescripcion;
    private String centroDescripcion;
    private float creditosSuperados;
    private float creditosTotalesPlan;
    /**
     * May be null, and calificacionByData skips records whose list is null.
     */
    private List<Calificacion> calificaciones;

    public Expediente(String planDescripcion, String centroDescripcion, float creditosSuperados,
                      float creditosTotalesPlan, List<Calificacion> calificaciones) {
        this.planDescripcion = planDescripcion;
        this.centroDescripcion = centroDescripcion;
        this.creditosSuperados = creditosSuperados;
        this.creditosTotalesPlan = creditosTotalesPlan;
        this.calificaciones = calificaciones;
    }

    public String getPlanDescripcion() {
        return planDescripcion;
    }

    public String getCentroDescripcion() {
        return centroDescripcion;
    }

    public float getCreditosSuperados() {
        return creditosSuperados;
    }

    public float getCreditosTotalesPlan() {
        return creditosTotalesPlan;
    }

    public List<Calificacion> getCalificaciones() {
        return calificaciones;
    }
}
