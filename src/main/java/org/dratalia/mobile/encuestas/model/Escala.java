/*
 * Pairs a dimension id with a map from value to description. When reading scales,
 * EncuestasDataController fills the map through this getter one row at a time.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The answer scale of a dimension: a description for each value.
 */
public class Escala implements Serializable {
    private Integer id_dimension;
    private HashMap<String, String> descripciones;

    public Escala(Integer id_dimension, HashMap<String, String> descripciones) {
        this.id_dimension = id_dimension;
        this.descripciones = descripciones;
    }

    public Integer getId_dimension() {
        return id_dimension;
    }

    public HashMap<String, String> getDescripciones() {
        return descripciones;
    }
}
