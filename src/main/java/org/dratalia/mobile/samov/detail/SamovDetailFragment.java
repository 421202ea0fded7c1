/*
 * Shows one mark passed in through the fragment arguments: subject, grade code coloured by pass or
 * fail, sitting, publication and revision dates, and a provisional marker. getInstance packs the
 * mark as a Serializable together with optional transition names. onCreateView reads both back
 * and, when at least four names are present, gives them to the grade, subject, provisional view
 * and root so a shared-element transition can pair them with the list row.
 */
package org.dratalia.mobile.samov.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import org.dratalia.mobile.samov.R;
import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.sigmacore.tools.UtilFormat;

/**
 * Detail of a mark. The transition names, when given, are those of the list row's grade, subject,
 * provisional mark and layout, in that order.
 */
public class SamovDetailFragment extends Fragment {
    private static final String ARG_CALIFICACION = "samov.detail.calificacion";
    private static final String ARG_TRANSICIONES = "samov.detail.transiciones";

    /**
     * transitionNames may be null, as the main list passes it, and then no transition names are
     * set.
     */
    public static SamovDetailFragment getInstance(Calificacion calificacion, String... transitionNames) {
        SamovDetailFragment fragment = new SamovDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CALIFICACION, calificacion);
        args.putStringArray(ARG_TRANSICIONES, transitionNames);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.samov_fragment_detail, container, false);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so the
        // fragment must be built through getInstance.
        Calificacion calificacion = (Calificacion) requireArguments().getSerializable(ARG_CALIFICACION);
        TextView nota = root.findViewById(R.id.samov_detalle_nota);
        TextView asignatura = root.findViewById(R.id.samov_detalle_asignatura);
        View provisional = root.findViewById(R.id.samov_detalle_provisional);
        asignatura.setText(calificacion.getAsignatura());
        nota.setText(calificacion.getCodCalificacion());
        nota.setTextColor(ContextCompat.getColor(requireContext(),
                calificacion.isSuperada() ? R.color.colorNotaSuperada : R.color.colorNotaNoSuperada));
        ((TextView) root.findViewById(R.id.samov_detalle_convocatoria)).setText(calificacion.getConvocatoria());
        ((TextView) root.findViewById(R.id.samov_detalle_fecha)).setText(fecha(calificacion.getTime()));
        ((TextView) root.findViewById(R.id.samov_detalle_revision)).setText(fecha(calificacion.getTimeRevision()));
        // GONE rather than INVISIBLE, so a non-provisional mark leaves no empty space for the
        // marker.
        provisional.setVisibility(calificacion.isProvisional() ? View.VISIBLE : View.GONE);
        String[] transiciones = requireArguments().getStringArray(ARG_TRANSICIONES);
        // With fewer than four names, or none, every view keeps its default transition name, and
        // names past the fourth are ignored.
        if (transiciones != null && transiciones.length >= 4) {
            ViewCompat.setTransitionName(nota, transiciones[0]);
            ViewCompat.setTransitionName(asignatura, transiciones[1]);
            ViewCompat.setTransitionName(provisional, transiciones[2]);
            ViewCompat.setTransitionName(root, transiciones[3]);
        }
        return root;
    }

    private String fecha(long time) {
        // A time of 0 means unknown and is shown as "-", while any other value is formatted as a
        // date through UtilFormat.
        return time != 0 ? UtilFormat.toDDMMYYYYString(time, requireContext(), true) : "-";
    }
}
