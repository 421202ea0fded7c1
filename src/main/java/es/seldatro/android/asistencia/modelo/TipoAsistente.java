package es.seldatro.android.asistencia.modelo;

/**
 * Papel de la persona en el evento registrado. El valor entero es el que se guarda en la base de datos.
 */
public enum TipoAsistente {
    ASISTENTE_DESCONOCIDO(0),
    ASISTENTE_NORMAL(1),
    ASISTENTE_ORGANIZADOR(2);

    private final int mValor;

    TipoAsistente(int valor) {
        mValor = valor;
    }

    /**
     * @return el valor entero que representa la constante
     */
    public int getValue() {
        return mValor;
    }

    /**
     * Devuelve la constante de un valor entero; un valor desconocido da ASISTENTE_DESCONOCIDO.
     *
     * @param valor valor entero guardado
     * @return la constante correspondiente
     */
    public static TipoAsistente valueOf(int valor) {
        for (TipoAsistente tipo : values()) {
            if (tipo.mValor == valor) {
                return tipo;
            }
        }
        return ASISTENTE_DESCONOCIDO;
    }
}
