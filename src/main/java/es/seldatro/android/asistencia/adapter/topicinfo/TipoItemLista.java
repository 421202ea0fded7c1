package es.seldatro.android.asistencia.adapter.topicinfo;

/**
 * Tipos de elemento de la lista de actividades: la cabecera (crear una actividad nueva) y las
 * actividades.
 */
public enum TipoItemLista {
    ITEM_LISTA_CABECERA(0),
    ITEM_LISTA_DATOS(1);

    private final int mValor;

    TipoItemLista(int valor) {
        mValor = valor;
    }

    public int getValue() {
        return mValor;
    }
}
