/*
 * Supplies the drop-down rows for a selection field over a list that can begin with a header. Each
 * ItemTopicDatos row shows the activity name and, when present, its info, while any other item,
 * such as the header, shows the new-activity label. Its filter ignores the typed text and always
 * publishes the full list, so every option stays offered.
 */
package es.seldatro.android.asistencia.adapter.topicinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import es.seldatro.android.asistencia.R;

import java.util.List;

/**
 * Lista desplegable de actividades (con la cabecera de nueva actividad) de un campo de
 * selección; muestra siempre todos los elementos, sin filtrar por lo escrito.
 */
public class TopicInfoArrayAdapter extends ArrayAdapter<ItemListaConCabecera> {

    private final int mLayout;
    /**
     * Kept so the filter can hand back the complete list whatever is typed.
     */
    private final List<ItemListaConCabecera> mItems;

    public TopicInfoArrayAdapter(@NonNull Context context, int layout, @NonNull List<ItemListaConCabecera> items) {
        super(context, layout, items);
        mLayout = layout;
        mItems = items;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled view when there is one; both branches set the info view's visibility,
        // so a view reused from the other kind of item shows the right state.
        View vista = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        ItemListaConCabecera item = getItem(position);
        TextView nombre = vista.findViewById(R.id.textViewNombreTopic);
        TextView info = vista.findViewById(R.id.textViewInfoTopic);
        if (item instanceof ItemTopicDatos) {
            nombre.setText(((ItemTopicDatos) item).getNombre());
            info.setText(((ItemTopicDatos) item).getInfo());
            info.setVisibility(((ItemTopicDatos) item).getInfo() != null ? View.VISIBLE : View.GONE);
        } else {
            nombre.setText(R.string.text_rotulo_nueva_actividad);
            info.setVisibility(View.GONE);
        }
        return vista;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults resultados = new FilterResults();
                // Every constraint, including null or empty, yields all items; typing "xyz" with 5
                // items still gives count 5.
                resultados.values = mItems;
                resultados.count = mItems.size();
                return resultados;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only redraws the rows; the list contents are not changed here.
                notifyDataSetChanged();
            }
        };
    }
}
