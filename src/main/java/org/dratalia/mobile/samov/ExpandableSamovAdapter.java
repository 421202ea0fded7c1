package org.dratalia.mobile.samov;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.util.List;
import java.util.Locale;

import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;

/**
 * Adapter para la expandableListview de notas
 */
public class ExpandableSamovAdapter extends BaseExpandableListAdapter {

    /**
     * Wrapper para el grupo (Expedientes)
     */
    private static class GroupViewHolder {
        final ProgressBar progressBar;

        final View rootView;

        final TextView planView;

        final TextView descriptionView;

        final TextView creditsView;

        GroupViewHolder(View rootView) {
            this.rootView = rootView;
            this.planView = rootView.findViewById(R.id.row_expediente_plan);
            this.descriptionView = rootView.findViewById(R.id.row_expediente_descripcion);
            this.creditsView = rootView.findViewById(R.id.row_expediente_creditos);

            this.progressBar = rootView.findViewById(R.id.row_expediente_progreso);
        }
    }

    /**
     * Wrapper para el hijo (Asignatura)
     */
    private static class ChildViewHolder {

        final View rootView;

        final TextView subjectView;

        final TextView gradeView;

        final TextView dateLabelView;

        final TextView dateView;

        final TextView convocationView;

        final View provisionalView;

        ChildViewHolder(View rootView) {
            this.rootView = rootView;
            this.subjectView = rootView.findViewById(R.id.row_calificacion_asignatura);

            this.gradeView = rootView.findViewById(R.id.row_calificacion_nota);

            this.dateLabelView = rootView.findViewById(R.id.row_calificacion_fecha_tag);
            this.dateView = rootView.findViewById(R.id.row_calificacion_fecha_dato);

            this.convocationView = rootView.findViewById(R.id.row_calificacion_convocatoria_dato);

            this.provisionalView = rootView.findViewById(R.id.row_calificacion_provisional);
        }
    }

    /**
     * Lista de expedientes
     */
    private List<Expediente> expedientes;

    /**
     * Binder para Child View
     * @param holder contenedor
     * @param calificacion dato para binding
     */
    private void bindChildView(ChildViewHolder holder, Calificacion calificacion) {
        /* Obtener contexto */
        Context context = holder.rootView.getContext();

        /* Inicializar datos */

        /* Asignatura */
        holder.subjectView.setText(calificacion.getAsignatura());
        /* Nota en código */
        holder.gradeView.setText(calificacion.getCodCalificacion());

        /* Timestamps de revisión y publicación */
        long revisionTimestamp = calificacion.getTimeRevision();
        // A value of 0 means there is no date, and the text "-" is shown instead.
        long publicacionTimestamp = calificacion.getTime();

        /* Fecha a mostrar si hay datos */
        String revisionFecha = "-";
        String publicacionFecha = "-";

        /* Convertir a string en formato dd/MM/yyyy si hay datos */
        if (revisionTimestamp != 0) {
            revisionFecha = UtilFormat.toDDMMYYYYString(
                    revisionTimestamp,
                    context,
                    true
            );
        }

        if (publicacionTimestamp != 0) {
            publicacionFecha = UtilFormat.toDDMMYYYYString(
                    publicacionTimestamp,
                    context,
                    true
            );
        }

        /* Caso por defecto */
        String fechaMostrar = publicacionFecha;

        /* En caso de ser provisional tomar la fecha de revisión */
        if (calificacion.isProvisional()) {
            // Provisional grades show the revision date, while final grades show the publication
            // date. The label below follows the same isProvisional check, so the two must change
            // together.
            fechaMostrar = revisionFecha;
        }

        /* Fecha */
        holder.dateView.setText(fechaMostrar);

        /* Etiqueta fecha */
        holder.dateLabelView.setText(
                context.getString(calificacion.isProvisional() ?
                        R.string.samov_revision : R.string.samov_fecha) + ":"
        );

        /* Convocatoria */
        holder.convocationView.setText(calificacion.getConvocatoria());

        /* Visibilidad de mark provisional */
        int provisionalVisibility = View.GONE;
        if (calificacion.isProvisional()) {
            provisionalVisibility = View.VISIBLE;
        }
        holder.provisionalView.setVisibility(provisionalVisibility);

        /* Seleccionar color */
        int gradeColor;
        // Whether the grade is passed picks both the text colour and the background tint, so the
        // badge stays in one colour.
        gradeColor = ContextCompat.getColor(
                context,
                (calificacion.isSuperada()) ?
                        R.color.colorNotaSuperada :
                        R.color.colorNotaNoSuperada
        );
        holder.gradeView.setTextColor(gradeColor);
        ViewCompat.setBackgroundTintList(holder.gradeView, ColorStateList.valueOf(gradeColor));

        /* Transiciones */
        ViewCompat.setTransitionName(holder.gradeView, "nota_" + calificacion.getIdCalificacion());
        ViewCompat.setTransitionName(holder.subjectView, "estudio_" + calificacion.getIdCalificacion());
        ViewCompat.setTransitionName(holder.provisionalView, "provisional_" + calificacion.getIdCalificacion());
        ViewCompat.setTransitionName(holder.rootView, "layout_" + calificacion.getIdCalificacion());
    }

    /**
     * Binding para group view
     * @param holder contenedor
     * @param expediente dato
     * @param expanded si está o no expandido
     */
    private void bindGroupView(GroupViewHolder holder, Expediente expediente, boolean expanded) {
        /* Plan (datos persistentes) */
        holder.planView.setText(expediente.getPlanDescripcion());

        /* Datos no persistentes (oculta por defecto) */
        /* Descipción centrol, créditos superados y créditos totales del plan */
        holder.progressBar.setMax((int)(expediente.getCreditosTotalesPlan() * 100f));
        // The animated overload of setProgress only exists from API 24 (N) onwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.progressBar.setProgress((int)(expediente.getCreditosSuperados() * 100f), true);
        else
            holder.progressBar.setProgress((int)(expediente.getCreditosSuperados() * 100f));
        // The progress bar is always shown, whatever the expanded state. Only the centre and
        // credit lines depend on expansion.
        holder.progressBar.setVisibility(View.VISIBLE);

        /* Seleccionar acción en función de expandido o no */
        if (expanded) {
            holder.descriptionView.setText(expediente.getCentroDescripcion());
            holder.creditsView.setText(
                    String.format(Locale.getDefault(),
                            holder.rootView.getContext().getString(R.string.samov_creditos_formato),
                            expediente.getCreditosSuperados(),
                            expediente.getCreditosTotalesPlan()));
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.creditsView.setVisibility(View.VISIBLE);
        } else {
            // A recycled row may have been expanded before, so the hidden case must reset its
            // visibility explicitly.
            holder.descriptionView.setVisibility(View.GONE);
            holder.creditsView.setVisibility(View.GONE);
        }
    }

    /**
     * This assumes a non-null list and valid indices; it throws rather than returning null.
     */
    @Override
    public Object getChild(int groupIndex, int childIndex) {
        /* Obtener calificación teniendo en cuanta grupo e índice de hijo */
        return expedientes
                .get(groupIndex)
                .getCalificaciones()
                .get(childIndex);
    }

    /**
     * Ids stay unique only while each group has fewer than 1,000,000 children. The product is
     * computed in int, so it overflows once groupIndex is above 2147.
     */
    @Override
    public long getChildId(int groupIndex, int childIndex) {
        /* Obtener combinando el índice de grupo (millones) con el índice de hijo */
        return groupIndex * 1000000 + childIndex;
    }

    @Override
    public View getChildView(int groupIndex, int childIndex, boolean isLastChild, View view, ViewGroup viewGroup) {
        /* Obtener contenedor */
        ChildViewHolder holder;

        /* Si vista es null, crear uno nuevo */
        if (view == null) {
            /* Obtener rootView y crear contenedor para esta nueva vista */
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.samov_row_calificacion, viewGroup, false);
            // The holder is stored in the tag so that recycled views skip the findViewById
            // lookups.
            holder = new ChildViewHolder(view);
            /* Guardar en el nuevo objeto vista */
            view.setTag(holder);
        } else {
            /* En caso contrario obtener y reciclar contenedor existente */
            holder = (ChildViewHolder) view.getTag();
        }

        /* Realizar binding e inflar datos */
        bindChildView(holder, (Calificacion) getChild(groupIndex, childIndex));

        /* Retornar vista */
        return view;
    }

    @Override
    public int getChildrenCount(int groupIndex) {
        // A null list gives zero children; a null grade list inside an entry would throw.
        return expedientes == null ? 0 : expedientes.get(groupIndex).getCalificaciones().size();
    }

    public List<Expediente> getCurrentData() {
        return expedientes;
    }

    @Override
    public Object getGroup(int index) {
        return expedientes.get(index);
    }

    @Override
    public int getGroupCount() {
        return expedientes == null ? 0 : expedientes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupIndex, boolean isExpanded, View view, ViewGroup viewGroup) {
        /* Obtener viewholder */
        GroupViewHolder holder;

        /* Si vista es nula, crear una nueva vista */
        if (view == null) {
            /* Crar y obtener vista */
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.samov_row_expediente, viewGroup, false);

            /* Inicializar contenedor */
            holder = new GroupViewHolder(view);

            /* Asignar al tag de vista uno nuevo */
            view.setTag(holder);
        } else {
            /* En caso contrario obtener vista existente */
            holder = (GroupViewHolder) view.getTag();
        }

        /* Realizar binding */
        Expediente expediente = expedientes.get(groupIndex);
        bindGroupView(holder, expediente, isExpanded);
        /* Retornar vista */
        return view;
    }

    /**
     * Ids come from positions, not data, so they are not stable across setData.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupIndex, int childIndex) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return expedientes == null || expedientes.isEmpty();
    }

    /**
     * Setter para datos (no crea una copia en memoria de los datos)
     * @param data datos
     */
    public void setData(List<Expediente> data) {
        this.expedientes = data;
    }
}
