/*
 * Base class of the question pages. The position and the total travel in the fragment arguments,
 * while the question object is fetched from the hosting activity on every getPregunta call. A page
 * therefore holds no model of its own and can be rebuilt from its arguments alone. The activity
 * must implement PreguntaDataManager: onAttach casts the context to it and onDetach clears it.
 */
package org.dratalia.mobile.encuestas.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Pregunta;

/**
 * Page of one question; the question itself comes from the hosting activity.
 */
public abstract class PreguntaFragment extends Fragment {
    private static final String ARG_POSITION = "encuestas.pregunta.position";
    private static final String ARG_TOTAL = "encuestas.pregunta.total";

    /**
     * Set only between onAttach and onDetach, so getPregunta may only be called while the fragment
     * is attached.
     */
    protected PreguntaDataManager manager;

    /**
     * Subclasses start from this bundle and may add their own keys, as PreguntaTestFragment does
     * with the scale.
     */
    static Bundle arguments(int position, int total) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_TOTAL, total);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement
        // PreguntaDataManager.
        manager = (PreguntaDataManager) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        manager = null;
    }

    protected Pregunta getPregunta() {
        return manager.getPregunta(requireArguments().getInt(ARG_POSITION));
    }

    /**
     * Fills the number, statement and mandatory mark shared by every question page.
     */
    protected void bindCabecera(View root, Pregunta pregunta) {
        Bundle args = requireArguments();
        ((TextView) root.findViewById(R.id.encuestas_pregunta_numero)).setText(
                getString(R.string.encuestas_pregunta_numero, args.getInt(ARG_POSITION) + 1, args.getInt(ARG_TOTAL)));
        ((TextView) root.findViewById(R.id.encuestas_pregunta_enunciado)).setText(pregunta.getEnunciado());
        root.findViewById(R.id.encuestas_pregunta_obligatoria).setVisibility(pregunta.isObligatoria() ? View.VISIBLE : View.GONE);
    }

    /**
     * What the question pages and the final page need from the hosting activity.
     */
    public interface PreguntaDataManager {
        Pregunta getPregunta(int position);

        boolean canFinish();

        void guardarEncuesta();

        void finalizarEncuesta();
    }
}
