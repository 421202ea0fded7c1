package es.seldatro.android.asistencia.adapter.topicinfo;

import es.seldatro.android.asistencia.modelo.Topic;

/**
 * Una actividad de la lista; su texto en el campo de selección es su nombre.
 */
public class ItemTopicDatos implements ItemListaConCabecera {

    private final Topic mTopic;

    public ItemTopicDatos(Topic topic) {
        mTopic = topic;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public String getNombre() {
        return mTopic.getNombre();
    }

    public String getInfo() {
        return mTopic.getInfo();
    }

    @Override
    public int getViewType() {
        return TipoItemLista.ITEM_LISTA_DATOS.getValue();
    }

    @Override
    public String toString() {
        return getNombre() != null ? getNombre() : "";
    }
}
