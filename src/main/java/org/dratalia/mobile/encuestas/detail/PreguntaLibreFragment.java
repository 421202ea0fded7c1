/*
 * Shows one free-text question and writes every edit straight into the PreguntaLibre object the
 * host returns. The answer therefore lives in that shared model rather than in the fragment.
 */
package org.dratalia.mobile.encuestas.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.PreguntaLibre;

/**
 * Page of a free-text question; the text typed is the answer.
 */
public class PreguntaLibreFragment extends PreguntaFragment {

    static PreguntaLibreFragment getInstance(int position, int total) {
        PreguntaLibreFragment fragment = new PreguntaLibreFragment();
        fragment.setArguments(arguments(position, total));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.encuestas_fragment_pregunta_libre, container, false);
        // The cast assumes the host returns a PreguntaLibre for this position.
        final PreguntaLibre pregunta = (PreguntaLibre) getPregunta();
        bindCabecera(root, pregunta);
        EditText respuesta = root.findViewById(R.id.encuestas_pregunta_respuesta_libre);
        // The stored text is filled in before the watcher is added, so restoring it does not write
        // it back.
        respuesta.setText(pregunta.getRespuesta());
        respuesta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change replaces the whole answer. Clearing the field leaves an empty
                // string, which checkIsAnswered counts as unanswered.
                pregunta.setRespuesta(s.toString());
            }
        });
        return root;
    }
}
