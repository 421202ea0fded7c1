package es.seldatro.android.asistencia.adapter.topicinfo;

/**
 * Cabecera de la lista de actividades: elegirla pide crear una actividad nueva. Su texto en el
 * campo de selección es vacío.
 */
public class ItemTopicCabecera implements ItemListaConCabecera {

    @Override
    public int getViewType() {
        return TipoItemLista.ITEM_LISTA_CABECERA.getValue();
    }

    @Override
    public String toString() {
        return "";
    }
}
