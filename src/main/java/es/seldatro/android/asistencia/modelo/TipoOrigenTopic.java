package es.seldatro.android.asistencia.modelo;

/**
 * Origen de una actividad (topic): del servidor (académica) o creada desde la propia app de asistencia. El valor entero es el que se guarda en la base de datos.
 */
public enum TipoOrigenTopic {
    TOPIC_ORIGEN_DESCONOCIDO(0),
    TOPIC_ORIGEN_ACADEMICO(1),
    TOPIC_ORIGEN_APP_ASISTENCIA(2);

    private final int mValor;

    TipoOrigenTopic(int valor) {
        mValor = valor;
    }

    /**
     * @return el valor entero que representa la constante
     */
    public int getValue() {
        return mValor;
    }

    /**
     * Devuelve la constante de un valor entero; un valor desconocido da TOPIC_ORIGEN_DESCONOCIDO.
     *
     * @param valor valor entero guardado
     * @return la constante correspondiente
     */
    public static TipoOrigenTopic valueOf(int valor) {
        for (TipoOrigenTopic tipo : values()) {
            if (tipo.mValor == valor) {
                return tipo;
            }
        }
        return TOPIC_ORIGEN_DESCONOCIDO;
    }
}
