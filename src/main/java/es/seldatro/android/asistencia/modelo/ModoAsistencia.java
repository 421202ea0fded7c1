package es.seldatro.android.asistencia.modelo;

/**
 * Modo de la asistencia: presencial o a distancia. El valor entero es el que se guarda en la base de datos.
 */
public enum ModoAsistencia {
    MODO_ASISTENCIA_DESCONOCIDO(0),
    MODO_ASISTENCIA_PRESENCIAL(1),
    MODO_ASISTENCIA_A_DISTANCIA(2);

    private final int mValor;

    ModoAsistencia(int valor) {
        mValor = valor;
    }

    /**
     * @return el valor entero que representa la constante
     */
    public int getValue() {
        return mValor;
    }

    /**
     * Devuelve la constante de un valor entero; un valor desconocido da MODO_ASISTENCIA_DESCONOCIDO.
     *
     * @param valor valor entero guardado
     * @return la constante correspondiente
     */
    public static ModoAsistencia valueOf(int valor) {
        for (ModoAsistencia tipo : values()) {
            if (tipo.mValor == valor) {
                return tipo;
            }
        }
        return MODO_ASISTENCIA_DESCONOCIDO;
    }
}
