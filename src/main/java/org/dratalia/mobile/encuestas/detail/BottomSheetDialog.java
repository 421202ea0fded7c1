/*
 * Shows the question list and a send button in a bottom sheet. The question list, the current
 * index and the callback are kept in fields and also passed to the shared adapter, so whichever of
 * setData and setCallback runs last gives the adapter all three values. Row taps and the send
 * button both go through that one callback.
 */
package org.dratalia.mobile.encuestas.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Pregunta;

/**
 * Navigation sheet of a survey: the list of questions and a button to the final page. Its data
 * and callback are set by the activity, also after a recreation.
 */
public class BottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Built when the fragment is constructed, not in onCreateView, so data set before the view
     * exists is already in the adapter when the list attaches to it.
     */
    private final ListPreguntasAdapter adapter = new ListPreguntasAdapter();
    private List<Pregunta> preguntas;
    private int actual;
    private ListPreguntasAdapter.Callback callback;

    /**
     * Passes all three values again, because ListPreguntasAdapter.setData replaces the data and
     * the callback together.
     */
    void setData(List<Pregunta> preguntas, int actual) {
        this.preguntas = preguntas;
        this.actual = actual;
        adapter.setData(preguntas, actual, callback);
    }

    void setCallback(ListPreguntasAdapter.Callback callback) {
        this.callback = callback;
        adapter.setData(preguntas, actual, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.encuestas_bottom_sheet, container, false);
        RecyclerView lista = root.findViewById(R.id.encuestas_bottom_sheet_lista);
        lista.setLayoutManager(new LinearLayoutManager(requireContext()));
        lista.setAdapter(adapter);
        root.findViewById(R.id.encuestas_bottom_sheet_enviar).setOnClickListener(v -> {
            // The callback is null until setCallback runs; a tap before then does nothing.
            if (callback != null) callback.toSend();
        });
        return root;
    }
}
