package es.seldatro.android.commons.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error de una petición: el que devuelve el backend en el cuerpo de la respuesta (tipo y mensaje), o
 * el que se produce en la propia petición (la excepción y un mensaje para el usuario).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse {

    private String tipo;

    private String mensaje;

    @JsonIgnore
    private Throwable excepcion;

    public ErrorResponse() {
    }

    public ErrorResponse(String tipo, String mensaje) {
        this.tipo = tipo;
        this.mensaje = mensaje;
    }

    public ErrorResponse(Throwable excepcion) {
        this(excepcion, excepcion.getMessage());
    }

    public ErrorResponse(Throwable excepcion, String mensaje) {
        this.excepcion = excepcion;
        this.tipo = excepcion.getClass().getName();
        this.mensaje = mensaje;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    @JsonIgnore
    public Throwable getExcepcion() {
        return excepcion;
    }

    /**
     * @return el mensaje, seguido del de la excepción que lo causó cuando hay una y dice algo más
     */
    @JsonIgnore
    public String getMensajeCompleto() {
        String detalle = excepcion != null ? excepcion.getMessage() : null;
        if (detalle == null || detalle.isEmpty() || detalle.equals(mensaje)) {
            return mensaje;
        }
        return mensaje == null || mensaje.isEmpty() ? detalle : mensaje + " (" + detalle + ")";
    }
}
