/*
 * Binds the day's agenda items (SucesoDiarioItem) to swipeable RecyclerView rows and turns taps on
 * a row or its buttons into EventListener calls. Each bind fills the time, name and info texts and
 * shows only the action buttons the item allows. A completed left swipe on a swipeable item first
 * unpins every item and then pins that one, so within this adapter at most one row is pinned at a
 * time. The pinned flag lives on the items, and onBindViewHolder redraws each row's slide from it.
 * Callers supply the list with establecerTopics and register a listener; taps are dropped while no
 * listener is set.
 */
package es.seldatro.android.asistencia.adapter.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Agenda del día: cada elemento deslizable muestra, al deslizarlo a la izquierda (queda fijado),
 * las acciones que admite: abrir un evento, editar el horario, reabrir y consultar el evento.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder>
        implements SwipeableItemAdapter<TopicAdapter.TopicViewHolder> {

    /** Parte del ancho que se desliza para dejar ver las acciones. */
    private static final float DESPLAZAMIENTO_FIJADO = -0.6f;

    /**
     * Acciones sobre los elementos; cada una recibe la vista del elemento.
     */
    public interface EventListener {
        /**
         * Called with the adapter position only after the pin slide animation has finished, not
         * when the finger is lifted.
         */
        void onItemPinned(int position);

        /**
         * Receives the row's root itemView, even though the tap lands on the inner container.
         */
        void onItemViewClicked(View v);

        void onUnderSwipeableViewAsistirClicked(View v);

        void onUnderSwipeableViewEditarClicked(View v);

        void onUnderSwipeableViewReabrirClicked(View v);

        void onUnderSwipeableViewConsultarClicked(View v);
    }

    /**
     * After establecerTopics this is the caller's own list reference; pinned flags are read and
     * written on these item objects.
     */
    private List<SucesoDiarioItem> mItems = new ArrayList<>();
    private EventListener mEventListener;

    public TopicAdapter() {
        // Ids come from getItemId, one per item object.
        setHasStableIds(true);
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public void establecerTopics(List<SucesoDiarioItem> items) {
        mItems = items;
        // Replaces the whole list, so every row is rebound and each slide is redrawn from the new
        // items' pinned flags.
        notifyDataSetChanged();
    }

    /**
     * The position must lie in 0..getItemCount()-1.
     */
    public SucesoDiarioItem obtenerSucesoDiario(int position) {
        return mItems.get(position);
    }

    /**
     * Quita la fijación de todos los elementos.
     */
    public void eliminarSeleccionTodosItems() {
        // Only rows whose flag actually changes are notified; with rows 1 and 3 pinned, exactly
        // positions 1 and 3 get notifyItemChanged.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).estaEnclavijada()) {
                mItems.get(i).setPinned(false);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id follows the item object's identity, not its content: the same object keeps its id
        // across rebinds, while a freshly built list of equal-looking items gets new ids.
        return System.identityHashCode(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are attached once per holder, not per bind; they read holder.itemView at tap
        // time, so they stay correct when the holder is reused for another position.
        TopicViewHolder holder = new TopicViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic_asistencia, parent, false));
        // The row tap is taken on the container because that is the view that slides (see
        // getSwipeableContainerView).
        holder.contenedor.setOnClickListener(v -> avisar(v, holder, Accion.ITEM));
        holder.asistir.setOnClickListener(v -> avisar(v, holder, Accion.ASISTIR));
        holder.editar.setOnClickListener(v -> avisar(v, holder, Accion.EDITAR));
        holder.reabrir.setOnClickListener(v -> avisar(v, holder, Accion.REABRIR));
        holder.consultar.setOnClickListener(v -> avisar(v, holder, Accion.CONSULTAR));
        return holder;
    }

    /**
     * Selects which EventListener method avisar calls.
     */
    private enum Accion { ITEM, ASISTIR, EDITAR, REABRIR, CONSULTAR }

    /**
     * Los fragmentos buscan la posición con getChildAdapterPosition, así que reciben la vista
     * raíz del elemento.
     */
    private void avisar(View origen, TopicViewHolder holder, Accion accion) {
        // Taps before setEventListener, or after it is set to null, are ignored.
        if (mEventListener == null) {
            return;
        }
        // The tapped button (origen) is not forwarded; every callback gets the same itemView,
        // whichever button was pressed.
        View vistaItem = holder.itemView;
        switch (accion) {
            case ITEM:
                mEventListener.onItemViewClicked(vistaItem);
                break;
            case ASISTIR:
                mEventListener.onUnderSwipeableViewAsistirClicked(vistaItem);
                break;
            case EDITAR:
                mEventListener.onUnderSwipeableViewEditarClicked(vistaItem);
                break;
            case REABRIR:
                mEventListener.onUnderSwipeableViewReabrirClicked(vistaItem);
                break;
            case CONSULTAR:
                mEventListener.onUnderSwipeableViewConsultarClicked(vistaItem);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        SucesoDiarioItem item = mItems.get(position);
        // Hours use HH:mm in the device locale, for example "09:30 - 10:15" for a scheduled
        // occurrence.
        SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm", Locale.getDefault());
        RegistroAsistencia registro = item.getRegistroAsistencia();
        // Priority for the time text: a scheduled suceso shows start - end; otherwise a
        // registration with a date shows that single time; otherwise the text is cleared so a
        // reused row shows no stale time.
        if (item.getSuceso() != null) {
            holder.horas.setText(formatoHora.format(item.getSuceso().getHoraInicio()) + " - "
                    + formatoHora.format(item.getSuceso().getHoraFin()));
        } else if (registro != null && registro.getFecha() != null) {
            holder.horas.setText(formatoHora.format(registro.getFecha()));
        } else {
            holder.horas.setText("");
        }
        // Name and info come from the activity when there is one, and the suceso's own info, when
        // present, takes precedence over the activity's; otherwise both come from the attendance
        // registration.
        if (item.getActividad() != null) {
            holder.nombre.setText(item.getActividad().getNombre());
            holder.info.setText(item.getSuceso() != null && item.getSuceso().getInfo() != null
                    ? item.getSuceso().getInfo() : item.getActividad().getInfo());
        } else if (registro != null) {
            holder.nombre.setText(registro.getNombreTopic());
            holder.info.setText(registro.getInfo());
        }
        // The status text is set only for registered attendance; the next line hides the view in
        // every other case.
        if (item.esAsistenciaRegistrada()) {
            holder.estado.setText(R.string.text_asistencia_registrada);
        }
        holder.estado.setVisibility(item.esAsistenciaRegistrada() ? View.VISIBLE : View.GONE);

        // Every button's visibility is set on each bind because holders are reused for items with
        // different permissions.
        holder.asistir.setVisibility(item.esAsistible() ? View.VISIBLE : View.GONE);
        holder.editar.setVisibility(item.esEditable() ? View.VISIBLE : View.GONE);
        holder.reabrir.setVisibility(item.esReabrible() ? View.VISIBLE : View.GONE);
        // Consultar uses the same condition as the status text, so it appears only once attendance
        // is registered.
        holder.consultar.setVisibility(item.esAsistenciaRegistrada() ? View.VISIBLE : View.GONE);

        // Left swipes stop at 60% of the width; a pinned item is redrawn already slid by that
        // amount and an unpinned one at 0, so a pinned row stays open after scrolling.
        holder.setMaxLeftSwipeAmount(DESPLAZAMIENTO_FIJADO);
        holder.setSwipeItemHorizontalSlideAmount(item.estaEnclavijada() ? DESPLAZAMIENTO_FIJADO : 0);
    }

    @Override
    public int onGetSwipeReactionType(@NonNull TopicViewHolder holder, int position, int x, int y) {
        // Only items marked as swipeable react, and then only to left swipes.
        return mItems.get(position).esDeslizable()
                ? SwipeableItemConstants.REACTION_CAN_SWIPE_LEFT
                : SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
    }

    @Override
    public void onSwipeItemStarted(@NonNull TopicViewHolder holder, int position) {
        // Rebinds every row as soon as a swipe begins, so buttons and slide amounts are redrawn
        // from the items' current state.
        notifyDataSetChanged();
    }

    /**
     * No background is set behind the sliding container.
     */
    @Override
    public void onSetSwipeBackground(@NonNull TopicViewHolder holder, int position, int type) {
    }

    @Override
    public SwipeResultAction onSwipeItem(@NonNull TopicViewHolder holder, int position, int result) {
        // A completed left swipe pins this row; for example, pinning row 4 while row 2 is pinned
        // notifies row 2 (unpinned) and then row 4 (pinned).
        if (result == SwipeableItemConstants.RESULT_SWIPED_LEFT) {
            return new SwipeResultActionMoveToSwipedDirection() {
                @Override
                protected void onPerformAction() {
                    eliminarSeleccionTodosItems();
                    // Position is the one captured when the swipe finished and is used when the
                    // action runs.
                    mItems.get(position).setPinned(true);
                    notifyItemChanged(position);
                }

                @Override
                protected void onSlideAnimationEnd() {
                    // The listener is told only after the slide ends, when the row is visibly
                    // open.
                    if (mEventListener != null) {
                        mEventListener.onItemPinned(position);
                    }
                }
            };
        }
        // Any other swipe result on a pinned row unpins it, and it slides back; NO_POSITION (-1)
        // is checked first so get is never called with it.
        if (position != RecyclerView.NO_POSITION && mItems.get(position).estaEnclavijada()) {
            return new SwipeResultActionDefault() {
                @Override
                protected void onPerformAction() {
                    mItems.get(position).setPinned(false);
                    notifyItemChanged(position);
                }
            };
        }
        // Unpinned rows whose swipe does not complete to the left get no result action.
        return null;
    }

    /**
     * Row views are looked up once per holder and reused on every bind.
     */
    static class TopicViewHolder extends AbstractSwipeableItemViewHolder {
        final View contenedor;
        final TextView horas;
        final TextView nombre;
        final TextView info;
        final TextView estado;
        final Button asistir;
        final Button editar;
        final Button reabrir;
        final Button consultar;

        TopicViewHolder(View itemView) {
            super(itemView);
            contenedor = itemView.findViewById(R.id.containerTopic);
            horas = itemView.findViewById(R.id.textViewHorasTopic);
            nombre = itemView.findViewById(R.id.textViewNombreTopicDia);
            info = itemView.findViewById(R.id.textViewInfoTopicDia);
            estado = itemView.findViewById(R.id.textViewEstadoTopic);
            asistir = itemView.findViewById(R.id.buttonAsistirTopic);
            editar = itemView.findViewById(R.id.buttonEditarTopic);
            reabrir = itemView.findViewById(R.id.buttonReabrirTopic);
            consultar = itemView.findViewById(R.id.buttonConsultarTopic);
        }

        @NonNull
        @Override
        public View getSwipeableContainerView() {
            // Only this view moves with the swipe; it slides over the rest of itemView.
            return contenedor;
        }
    }
}
