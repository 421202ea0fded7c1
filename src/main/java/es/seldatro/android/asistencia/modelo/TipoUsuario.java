package es.seldatro.android.asistencia.modelo;

/**
 * Tipo de usuario de la aplicación: asistente (alumno) u organizador (profesor). El valor entero es el que se guarda en la base de datos.
 */
public enum TipoUsuario {
    USUARIO_ASISTENTE(0),
    USUARIO_ORGANIZADOR(1);

    private final int mValor;

    TipoUsuario(int valor) {
        mValor = valor;
    }

    /**
     * @return el valor entero que representa la constante
     */
    public int getValue() {
        return mValor;
    }

    /**
     * Devuelve la constante de un valor entero; un valor desconocido da USUARIO_ASISTENTE.
     *
     * @param valor valor entero guardado
     * @return la constante correspondiente
     */
    public static TipoUsuario valueOf(int valor) {
        for (TipoUsuario tipo : values()) {
            if (tipo.mValor == valor) {
                return tipo;
            }
        }
        return USUARIO_ASISTENTE;
    }
}
