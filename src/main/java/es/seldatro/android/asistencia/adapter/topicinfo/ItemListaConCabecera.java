package es.seldatro.android.asistencia.adapter.topicinfo;

/**
 * Elemento de una lista que puede empezar por una cabecera.
 */
public interface ItemListaConCabecera {

    /**
     * @return el valor de su {@link TipoItemLista}
     */
    int getViewType();
}
