/*
 * Shows a list of EventInfoBase items in a RecyclerView, one row per event with its topic's name
 * and info. The caller sets the list with establecerEventos and may set one click listener shared
 * by every row. onCreateViewHolder inflates a row and applies the regular font, onBindViewHolder
 * fills it from the list entry at that position, and obtenerEvento reads an entry back by
 * position.
 */
package es.seldatro.android.asistencia.adapter.evento;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador para la lista de eventos asociados a un timestamp
 */
public class EventoInfoAdapter extends RecyclerView.Adapter<EventoInfoAdapter.EventoViewHolder> {

    private List<EventInfoBase> dataSet = new ArrayList<>();
    private OnClickListener mOnClickListener;

    private static final String TAG = "EventoInfoAdapter";

    /**
     * Position must lie in 0 to getItemCount()-1; otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public EventInfoBase obtenerEvento(int position) {
        return dataSet.get(position);
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show up in
     * getItemCount and binding; passing null makes getItemCount throw.
     */
    public void establecerEventos(List<EventInfoBase> myDataSet) {
        dataSet = myDataSet;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    public EventoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lista_eventos, parent, false);
        configFuentesHolder(parent.getContext(), itemView);
        return new EventoViewHolder(itemView);
    }

    public void configFuentesHolder(Context context, View view) {

        // If the font provider fails, the error is only logged and the row keeps its default font.
        try {
            TypeFaceProvider.overrideFonts(context, view,
                    CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException ex) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    @Override
    public void onBindViewHolder(EventoViewHolder holder, int position) {
        EventInfoBase event = dataSet.get(position);
        holder.textViewNombreActividad.setText(event.getTopic().getNombre());
        holder.textViewInfoActividad.setText(event.getTopic().getInfo());

        // The shared listener receives only the clicked row View, not the position; with no
        // listener set, rows stay unclickable.
        if (mOnClickListener != null){
            holder.itemView.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class EventoViewHolder extends RecyclerView.ViewHolder{
        TextView textViewNombreActividad;
        TextView textViewInfoActividad;

        /**
         * Both TextViews are looked up once per holder and reused on every rebind.
         */
        EventoViewHolder(View itemView) {
            super(itemView);
            textViewNombreActividad =
                    itemView.findViewById(R.id.id_textView_nombre_actividad_evento);
            textViewInfoActividad =
                    itemView.findViewById(R.id.id_textView_info_actividad_evento);
        }
    }
}
