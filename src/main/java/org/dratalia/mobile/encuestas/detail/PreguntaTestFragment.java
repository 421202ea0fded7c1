/*
 * Shows one multiple-choice question as a list of its options. It hands RespuestaTestAdapter the
 * question's options, its multiple flag and the scale read from the arguments.
 */
package org.dratalia.mobile.encuestas.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.PreguntaTest;

/**
 * Page of a multiple-choice question: its options, with the descriptions of its scale.
 */
public class PreguntaTestFragment extends PreguntaFragment {
    /**
     * The scale travels in the arguments as a Serializable, unlike the question, which is fetched
     * from the host.
     */
    private static final String ARG_ESCALA = "encuestas.pregunta.escala";

    static PreguntaTestFragment getInstance(int position, int total, Escala escala) {
        PreguntaTestFragment fragment = new PreguntaTestFragment();
        Bundle args = arguments(position, total);
        // escala may be null; the Bundle stores the null, and the cast in onCreateView gives null
        // back.
        args.putSerializable(ARG_ESCALA, escala);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.encuestas_fragment_pregunta_test, container, false);
        PreguntaTest pregunta = (PreguntaTest) getPregunta();
        bindCabecera(root, pregunta);
        RecyclerView lista = root.findViewById(R.id.encuestas_pregunta_respuestas);
        lista.setLayoutManager(new LinearLayoutManager(requireContext()));
        RespuestaTestAdapter adapter = new RespuestaTestAdapter(requireContext());
        // Passes the question's own list of options, not a copy.
        adapter.setData(pregunta.getRespuestas(), pregunta.isMultiple(), (Escala) requireArguments().getSerializable(ARG_ESCALA));
        lista.setAdapter(adapter);
        return root;
    }
}
