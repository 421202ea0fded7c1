/*
 * Header of one stored survey; it has no setters and is serializable so it can travel in an intent
 * extra. primaryKey is the local row id given by the database, while idEncuesta, cuestionarioId
 * and version are the values the list screen sends to request the detail.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;

/**
 * A survey as listed: its id, questionnaire and version, and the texts of its row.
 */
public class EncuestaCabecera implements Serializable {
    /**
     * Local _id of the encuesta row; the question and scale rows point to it.
     */
    private long primaryKey;
    private EncuestaId idEncuesta;
    private Integer cuestionarioId;
    private Integer version;
    private String titulo;
    private String subtitulo1;

    public EncuestaCabecera(long primaryKey, EncuestaId idEncuesta, Integer cuestionarioId, Integer version,
                            String titulo, String subtitulo1) {
        this.primaryKey = primaryKey;
        this.idEncuesta = idEncuesta;
        this.cuestionarioId = cuestionarioId;
        this.version = version;
        this.titulo = titulo;
        this.subtitulo1 = subtitulo1;
    }

    public long getPrimaryKey() {
        return primaryKey;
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

    public String getTitulo() {
        return titulo;
    }

    public String getSubtitulo1() {
        return subtitulo1;
    }
}
