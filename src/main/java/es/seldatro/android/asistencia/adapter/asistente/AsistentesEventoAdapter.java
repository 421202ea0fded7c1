/*
 * Shows each attendance record of an event as a row with the member's full name, the time as HH:mm
 * and the attendance mode. establecerRegistros replaces the whole list and redraws every row; each
 * view holder finds its three text views once, so binding only sets text.
 */
package es.seldatro.android.asistencia.adapter.asistente;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lista de las asistencias registradas en un evento: nombre, hora y modo de cada asistente.
 */
public class AsistentesEventoAdapter extends RecyclerView.Adapter<AsistentesEventoAdapter.AsistenteViewHolder> {

    /**
     * Starts empty so getItemCount gives 0 before any list is set.
     */
    private List<AsistenciaInfo> mRegistros = new ArrayList<>();

    public void establecerRegistros(List<AsistenciaInfo> registros) {
        // The list is held as given, not copied; changes made to it later appear only after the
        // adapter is notified again.
        mRegistros = registros;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AsistenteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AsistenteViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_asistente_evento, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AsistenteViewHolder holder, int position) {
        AsistenciaInfo registro = mRegistros.get(position);
        // A record without a member shows an empty name rather than failing.
        holder.nombre.setText(registro.getMember() != null ? registro.getMember().getNombreCompleto() : "");
        // A new formatter per bind; a date at 9:05 shows as 09:05.
        holder.hora.setText(registro.getFecha() != null
                ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(registro.getFecha()) : "");
        if (registro.getModoAsistencia() == ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA) {
            holder.modo.setText(R.string.text_valor_modo_remoto);
        } else if (registro.getModoAsistencia() == ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL) {
            holder.modo.setText(R.string.text_valor_modo_presencial);
        } else {
            // Setting empty text clears a mode left from the row this recycled holder showed
            // before, including for MODO_ASISTENCIA_DESCONOCIDO.
            holder.modo.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mRegistros.size();
    }

    static class AsistenteViewHolder extends RecyclerView.ViewHolder {
        final TextView nombre;
        final TextView hora;
        final TextView modo;

        AsistenteViewHolder(View itemView) {
            super(itemView);
            nombre = itemView.findViewById(R.id.textViewNombreAsistente);
            hora = itemView.findViewById(R.id.textViewHoraAsistente);
            modo = itemView.findViewById(R.id.textViewModoAsistente);
        }
    }
}
