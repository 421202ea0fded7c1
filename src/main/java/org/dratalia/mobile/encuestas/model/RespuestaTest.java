/*
 * One option of a multiple-choice question. selected is the only field that changes, and
 * insertarRespuestas writes it back to the row given by primaryKey.
 */
package org.dratalia.mobile.encuestas.model;

/**
 * An option of a multiple-choice question and whether it is chosen.
 */
public class RespuestaTest {
    /**
     * Local _id of the respuesta_test row, not the server's idRespuesta.
     */
    private long primaryKey;
    private Integer idRespuesta;
    private String valor;
    private boolean selected;

    public RespuestaTest(long primaryKey, Integer idRespuesta, String valor, boolean selected) {
        this.primaryKey = primaryKey;
        this.idRespuesta = idRespuesta;
        this.valor = valor;
        this.selected = selected;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public Integer getIdRespuesta() {
        return idRespuesta;
    }

    public String getValor() {
        return valor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
