package es.seldatro.android.asistencia.adapter.sucesos;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter que es utilizado por la lista de sucesos
 */
public class SucesosAdapter extends RecyclerView.Adapter<SucesosAdapter.SucesoViewHolder> {

    // dataSet
    private List<Suceso> dataSet = new ArrayList<>();

    // Listeners
    private OnClickListener mOnClickListener;
    private OnOpcionesClickListener mOpcionesOnClickListener;

    private static final String TAG = "SucesosAdapter";

    /**
     * Establece el listener para el click sobre la vista
     *
     * @param onClickListener iLstener
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Establece el listener para el click sobre las opciones sobre la vista
     *
     * @param onOpcionesClickListener iLstener
     */
    public void setOpcionesOnClickListener(OnOpcionesClickListener onOpcionesClickListener) {
        this.mOpcionesOnClickListener = onOpcionesClickListener;
    }

    /**
     * Cambia el dataSet del adapter
     *
     * @param myDataSet dataSet
     */
    public void establecerSucesos(List<Suceso> myDataSet) {
        dataSet = myDataSet;
    }

    /**
     * Crea o reutiliza un ViewHolder
     *
     * @param parent Parent
     * @param viewType Tipo de la vista
     * @return SucesoViewHolder
     */
    @NonNull
    @Override
    public SucesoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendar_layout, parent, false);
        configFuentesHolder(parent.getContext(), itemView);
        return new SucesoViewHolder(itemView);
    }

    /**
     * Cambia la fuente de la vista
     *
     * @param context        Context
     * @param viewToOverride Vista sobre la que se aplica la fuente
     */
    public void configFuentesHolder(Context context, View viewToOverride) {

        try {
            TypeFaceProvider.overrideFonts(context, viewToOverride,
                    CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException ex) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
    }

    /**
     * Reemplaza el contenido de una vista
     *
     * @param holder El ViewHolder que debe ser actualizado
     * @param position Posición del ViewHolder
     */
    @Override
    public void onBindViewHolder(SucesoViewHolder holder, final int position) {
        // The options icon's context is used only to resolve localized day names.
        Context context = holder.imageViewOpciones.getContext();
        Suceso suceso = dataSet.get(position);
        holder.textViewSucesoDiaSemana.setText(
                getNombresDiasSemana(context, suceso.getDiasSemana()));


        // si tiene info la mostramos
        if (suceso.getInfo() != null && !suceso.getInfo().isEmpty()) {
            holder.textViewSucesoInfo.setText(suceso.getInfo());
            holder.textViewSucesoInfo.setVisibility(View.VISIBLE);
        } else {
            // Visibility is set on both branches because holders are recycled; a row bound earlier
            // with info would otherwise stay visible.
            holder.textViewSucesoInfo.setVisibility(View.GONE);
        }


        // Formats start and end as 24-hour times, e.g. 9:05 to 17:30 gives "09:05 - 17:30".
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("HH:mm", Locale.getDefault());
        String intervaloHoras = simpleDateFormat.format(suceso.getHoraInicio()) +
                " - " + simpleDateFormat.format(suceso.getHoraFin());

        holder.textViewSucesoIntervaloHoras.setText(intervaloHoras);


        // Only set when non-null, so a recycled row keeps a listener from an earlier bind if it is
        // later cleared.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        // A new listener is created on every bind so the captured position matches the current
        // row.
        holder.imageViewOpciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOpcionesOnClickListener != null) {
                    // Passes the position captured at bind time; if items are inserted or removed
                    // without a rebind, this index can point to a different suceso.
                    mOpcionesOnClickListener.onClick(view, position);
                }
            }
        });
    }

    /**
     * Obtiene una cadena con el nombre de los dias de la semana
     *
     * @param context Context
     * @param dias    lista Dias
     * @return String con los nombres de los dias de la semana
     */
    private static String getNombresDiasSemana(Context context, List<String> dias) {
        StringBuilder nombresDiasSemana = new StringBuilder();
        String nombreDiaSemana;
        if (dias.size() > 0) {

            for (int i = 0; i < dias.size(); i++) {
                // The separator goes before every name except the first, so there is no trailing
                // comma.
                if (i != 0) {
                    nombresDiasSemana.append(", ");
                }
                nombreDiaSemana = abreviaturaDiaACadena(context, dias.get(i));
                nombresDiasSemana.append(nombreDiaSemana);
            }
        }

        return nombresDiasSemana.toString();
    }

    /**
     * Obtiene el nombre de un dia de la semana a partir de su abreviatura
     *
     * @param context Context
     * @param dia     Abreviatura del dia de la semana
     * @return String con el nombre del dia de la semana
     */
    private static String abreviaturaDiaACadena(Context context, String dia) {
        // Any code outside L, M, X, J, V, S, D maps to "", which still gets a separator in the
        // joined string.
        String nombreDiaSemana = "";

        // A null code throws NullPointerException, since switching on a String calls hashCode.
        switch (dia) {
            case "L":
                nombreDiaSemana = context.getString(R.string.text_checkbox_lunes);
                break;
            case "M":
                nombreDiaSemana = context.getString(R.string.text_checkbox_martes);
                break;
            case "X":
                nombreDiaSemana = context.getString(R.string.text_checkbox_miercoles);
                break;
            case "J":
                nombreDiaSemana = context.getString(R.string.text_checkbox_jueves);
                break;
            case "V":
                nombreDiaSemana = context.getString(R.string.text_checkbox_viernes);
                break;
            case "S":
                nombreDiaSemana = context.getString(R.string.text_checkbox_sabado);
                break;
            case "D":
                nombreDiaSemana = context.getString(R.string.text_checkbox_domingo);
                break;

        }

        return nombreDiaSemana;
    }

    /**
     * @return La cantidad de elementos en la lista
     */
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * ViewHolder para este adapter
     */
    static class SucesoViewHolder extends RecyclerView.ViewHolder {
        TextView textViewSucesoDiaSemana;
        TextView textViewSucesoInfo;
        TextView textViewSucesoIntervaloHoras;
        ImageView imageViewOpciones;

        SucesoViewHolder(View itemView) {
            super(itemView);
            textViewSucesoDiaSemana = itemView.findViewById(R.id.textViewSucesoDiaSemana);
            textViewSucesoInfo = itemView.findViewById(R.id.textViewSucesoInfo);
            textViewSucesoIntervaloHoras = itemView.findViewById(R.id.textViewSucesoIntervaloHoras);
            imageViewOpciones = itemView.findViewById(R.id.imageViewOpcionesSuceso);
        }
    }

    /**
     * Interfaz que define el comportamiento ante un click sobre las opciones de la vista
     */
    public interface OnOpcionesClickListener {
        void onClick(View v, int position);
    }
}
