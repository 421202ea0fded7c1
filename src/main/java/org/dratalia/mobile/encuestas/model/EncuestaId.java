/*
 * Value object compared field by field, with nulls allowed. EncuestasDataController stores it as
 * its Gson JSON text and matches rows by that text, so equal ids must serialize to the same
 * string.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifies a survey: the subject, teacher and group it is about.
 */
public class EncuestaId implements Serializable {
    private String codAsignatura;
    private String codProfesor;
    private String codGrupo;

    public EncuestaId(String codAsignatura, String codProfesor, String codGrupo) {
        this.codAsignatura = codAsignatura;
        this.codProfesor = codProfesor;
        this.codGrupo = codGrupo;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also rejects null.
        if (!(o instanceof EncuestaId)) return false;
        EncuestaId other = (EncuestaId) o;
        return Objects.equals(codAsignatura, other.codAsignatura) && Objects.equals(codProfesor, other.codProfesor)
                && Objects.equals(codGrupo, other.codGrupo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(codAsignatura, codProfesor, codGrupo);
    }
}
