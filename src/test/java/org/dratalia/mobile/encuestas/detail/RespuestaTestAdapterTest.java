/*
 * Checks RespuestaTestAdapter inside a real RecyclerView. Single choice keeps one option and a
 * repeat click clears it, multiple choice keeps every clicked option, and an option shows its
 * scale description when the scale has one. show() fills three options and attaches the adapter;
 * click() clicks a row and lays the list out again so the rows show the new state.
 */
package org.dratalia.mobile.encuestas.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.model.Escala;
import org.dratalia.mobile.encuestas.model.Pregunta;
import org.dratalia.mobile.encuestas.model.RespuestaTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RespuestaTestAdapterTest {

    /** The question pages' host, as the adapter expects its rows' context to be. */
    private static class Host extends ContextThemeWrapper implements PreguntaFragment.PreguntaDataManager {
        /**
         * Wraps the application in Theme_Sigmacore so inflated rows resolve the theme's
         * attributes.
         */
        Host() {
            super(RuntimeEnvironment.getApplication(), R.style.Theme_Sigmacore);
        }

        /**
         * Every callback is empty or returns null or false; the tests only read the options' state
         * and the rows.
         */
        @Override
        public Pregunta getPregunta(int position) {
            return null;
        }

        @Override
        public boolean canFinish() {
            return false;
        }

        @Override
        public void guardarEncuesta() {
        }

        @Override
        public void finalizarEncuesta() {
        }
    }

    /**
     * Shared by show() and the assertions, which read each option's selected flag directly; JUnit
     * makes a new instance per test, so each test starts with an empty list.
     */
    private final List<RespuestaTest> opciones = new ArrayList<>();
    private RecyclerView lista;

    private RespuestaTestAdapter show(boolean multiselect, Escala escala) {
        // Ids, values and labels run from 1 to 3, so the label at position 2 is "3".
        for (int i = 1; i <= 3; i++) opciones.add(new RespuestaTest(i, i, String.valueOf(i), false));
        Host host = new Host();
        lista = new RecyclerView(host);
        lista.setLayoutManager(new LinearLayoutManager(host));
        RespuestaTestAdapter adapter = new RespuestaTestAdapter(host);
        // The data is set before the adapter is attached to the list.
        adapter.setData(opciones, multiselect, escala);
        lista.setAdapter(adapter);
        // Lays the list out once so that row() finds bound holders;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        redraw();
        return adapter;
    }

    /** Lays the list out again, as the end of the click animation does. */
    private void redraw() {
        lista.getAdapter().notifyDataSetChanged();
        // An exact 480 by 1600 pixel size lets the list lay out without a parent; the tests expect
        // rows 0 to 2 to be bound.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 1600);
    }

    private RespuestaTestAdapter.ViewHolder row(int position) {
        // Casts to the adapter's own holder, which exposes the row's text view.
        return (RespuestaTestAdapter.ViewHolder) lista.findViewHolderForAdapterPosition(position);
    }

    private void click(int position) {
        row(position).itemView.performClick();
        // Lays the list out again because a click's new state shows only once the rows are bound
        // again.
        redraw();
    }

    @Test
    public void singleChoiceKeepsOnlyTheLastOptionAndASecondClickClearsIt() {
        show(false, null);
        click(0);
        click(2);
        assertFalse(opciones.get(0).isSelected());
        assertTrue(opciones.get(2).isSelected());
        // The row's checkable text shows the selection, as the model does.
        assertTrue(row(2).text.isChecked());

        // A second click on the only selected option clears it, leaving nothing selected.
        click(2);
        assertFalse(opciones.get(2).isSelected());
    }

    @Test
    public void multipleChoiceKeepsEveryChosenOption() {
        show(true, null);
        click(0);
        click(2);
        assertTrue(opciones.get(0).isSelected());
        assertFalse(opciones.get(1).isSelected());
        assertTrue(opciones.get(2).isSelected());
    }

    @Test
    public void optionsShowTheirScaleDescriptionWhenTheScaleHasOne() {
        HashMap<String, String> descripciones = new HashMap<>(Map.of("3", "Mucho"));
        show(false, new Escala(5, descripciones));
        assertEquals("1", row(0).text.getText().toString());
        // Label "3" has the description "Mucho" and shows as "3 - Mucho"; label "1" has none and
        // shows unchanged.
        assertEquals("3 - Mucho", row(2).text.getText().toString());
    }
}
