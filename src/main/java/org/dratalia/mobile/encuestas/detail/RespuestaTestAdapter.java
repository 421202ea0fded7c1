/*
 * Adapts the answer options of a test question for a RecyclerView, one card per RespuestaTest with
 * a check mark on the selected ones. A click changes the selection in the RespuestaTest objects
 * themselves, clearing every other option first unless multiselect is on, then plays a pulse
 * animation whose end calls notifyDataSetChanged to redraw the check marks. setData must be called
 * before binding; until then the list shows no items. Stable ids come from each answer's database
 * key.
 */
package org.dratalia.mobile.encuestas.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.RespuestaTest;

/**
 * El adaptador para los items de tipo RespuestaTest.
 */
class RespuestaTestAdapter extends RecyclerView.Adapter<RespuestaTestAdapter.ViewHolder>
        implements View.OnClickListener {


    private static final String TAG = "RespuestaTestAdapter";

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate viewType
     * directly.
     */
    private static final int VIEW_TYPE_RESPUESTA_TEST = R.layout.respuesta_test;

    private List<RespuestaTest> data;
    private Escala escala;
    private PreguntaFragment.PreguntaDataManager manager;
    private Drawable checkDrawable;
    /**
     * A single animation is shared by all rows; its end listener triggers the redraw after any
     * click.
     */
    private final Animation clickAnimation;
    private boolean multiselect;

    RespuestaTestAdapter(Context ctx) {
        this.clickAnimation = AnimationUtils.loadAnimation(ctx, R.anim.encuestas_inverse_pulse);
        this.clickAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Requires getItemId to return a distinct key per answer, which the database primary key
        // provides.
        this.setHasStableIds(true);
    }


    /**
     * @return Usar el ID de base de datos como identificador único para los items.
     */
    @Override
    public long getItemId(int position) {
        return data.get(position).getPrimaryKey();
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_RESPUESTA_TEST;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context ctx = parent.getContext();
        if(checkDrawable == null){
            // Created once and reused for every row; mutate keeps the accent tint from changing
            // other uses of the same drawable.
            checkDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(ctx, R.drawable.ic_check_circle_black_18dp).mutate());
            DrawableCompat.setTint(checkDrawable, ContextCompat.getColor(ctx, R.color.colorAccent));
        }
        final View row = LayoutInflater.from(ctx).inflate(viewType, parent, false);
        row.setOnClickListener(this);

        // Requires the host context to implement PreguntaDataManager, otherwise this cast throws
        // ClassCastException.
        this.manager = (PreguntaFragment.PreguntaDataManager) parent.getContext();
        return new ViewHolder(row);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RespuestaTest respuestaTest = data.get(position);
        // The holder is stored as the row's tag so onClick can recover it from the clicked view.
        holder.itemView.setTag(holder);

        String displayed;
        // When the scale has a description for the value, both are shown: a value "3" with
        // description d is displayed as "3 - d".
        if(escala !=null && escala.getDescripciones().containsKey(respuestaTest.getValor())){
            displayed = respuestaTest.getValor() + " - " + escala.getDescripciones().get(respuestaTest.getValor());
        }else{
            displayed = respuestaTest.getValor();
        }
        holder.text.setText(displayed);
        holder.text.setChecked(respuestaTest.isSelected());

        if(respuestaTest.isSelected()){
            holder.text.setCheckMarkDrawable(checkDrawable);
            holder.text.setTypeface(null, Typeface.BOLD);
        }else{
            holder.text.setCheckMarkDrawable(null);
            holder.text.setTypeface(null, Typeface.NORMAL);
        }
        // A fixed two-line height keeps every card the same size whether or not a description is
        // appended.
        holder.text.setLines(2);
    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    public List<RespuestaTest> getData() {
        return data;
    }


    void setData(List<RespuestaTest> data, boolean multiselect, Escala escala) {
        this.multiselect = multiselect;
        this.data = data;
        this.escala = escala;
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        final int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 while a layout is pending; the selection is then left
        // unchanged, but the pulse still plays.
        if (position >= 0) {
            RespuestaTest toSet = data.get(position);
            // The new state is the opposite of what the row shows, so clicking a selected option
            // deselects it.
            final boolean selected = !holder.text.isChecked();
            if (!multiselect) {
                // In single-select mode every option is cleared first, so at most one stays
                // selected afterwards.
                for (RespuestaTest respuestaTest : data) {
                    respuestaTest.setSelected(false);
                }
            }
            toSet.setSelected(selected);
        }

        // Clearing first restarts the pulse on rapid repeated clicks instead of letting the old
        // run continue.
        holder.itemView.clearAnimation();
        holder.itemView.startAnimation(clickAnimation);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        final CardView card;
        final CheckedTextView text;

        ViewHolder(View columnView) {
            super(columnView);
            // The inflated root of the row layout is expected to be the CardView itself.
            this.card = (CardView) columnView;
            this.text = columnView.findViewById(R.id.encuestas_respuesta_test_respuesta);
        }
    }


}
