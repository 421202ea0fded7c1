/*
 * Checks how ExpandableSamovAdapter shows records as groups and their marks as children. setUp
 * gives it two records: the first with a final and a provisional mark, the second with one mark
 * whose dates are 0. It also builds a themed parent to inflate rows into. Tests read the inflated
 * rows through text(), and they pass a returned row back as convertView so that rebinding a reused
 * row is covered too.
 */
package org.dratalia.mobile.samov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.dratalia.mobile.samov.model.Calificacion;
import org.dratalia.mobile.samov.model.Expediente;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableSamovAdapterTest {
    /** 15/03/2024 at noon UTC: the same day in every time zone from UTC-11 to UTC+11. */
    private static final long MARZO_15 = 1710504000000L;
    /**
     * 18 days of 86,400,000 ms after noon on 15 March is noon on 2 April 2024.
     */
    private static final long ABRIL_2 = MARZO_15 + 18 * 86400000L;

    /**
     * As the rows below show, the fifth and sixth arguments are dates and the seventh flags a
     * provisional mark: a final mark shows the fifth, a provisional one the sixth, and a 0 date
     * shows "-".
     */
    private final Calificacion definitiva = new Calificacion("C1", "Álgebra", "SB", "Ordinaria", MARZO_15, 0, false, true);
    private final Calificacion provisional = new Calificacion("C2", "Física", "SS", "Extraordinaria", MARZO_15, ABRIL_2, true, false);
    private final Calificacion sinFecha = new Calificacion("C3", "Química", "AP", "Ordinaria", 0, 0, false, true);
    private final ExpandableSamovAdapter adapter = new ExpandableSamovAdapter();
    private FrameLayout parent;

    @Before
    public void setUp() {
        // The themed context lets row layouts resolve Theme_Sigmacore attributes when inflated
        // into this parent.
        parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sigmacore));
        adapter.setData(List.of(
                new Expediente("Grado en Matemáticas", "Facultad de Ciencias", 60f, 240f, List.of(definitiva, provisional)),
                new Expediente("Máster en Física", "Facultad de Física", 12.5f, 60f, List.of(sinFecha))));
    }

    @Test
    public void marksAreGroupedUnderTheirRecord() {
        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(1));
        assertSame(provisional, adapter.getChild(0, 1));
        assertSame(sinFecha, adapter.getChild(1, 0));
        // The expected ids fit group × 1,000,000 + child: 1 × 1,000,000 + 0 and 0 × 1,000,000 + 1.
        assertEquals(1000000L, adapter.getChildId(1, 0));
        assertEquals(1L, adapter.getChildId(0, 1));
    }

    @Test
    public void aRecordShowsCentreAndCreditsOnlyWhenExpanded() {
        // Inflated fresh, since no convertView is given; when expanded, the row shows the centre
        // and the credits.
        View row = adapter.getGroupView(1, true, null, parent);
        assertEquals("Máster en Física", text(row, R.id.row_expediente_plan));
        assertEquals("Facultad de Física", text(row, R.id.row_expediente_descripcion));
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_expediente_creditos).getVisibility());

        // Collapsing the same row, passed as convertView, hides the centre description and the
        // credits.
        row = adapter.getGroupView(1, false, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.row_expediente_descripcion).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.row_expediente_creditos).getVisibility());
    }

    @Test
    public void aProvisionalMarkShowsItsRevisionDateAndAFinalOneItsPublicationDate() {
        View row = adapter.getChildView(0, 1, false, null, parent);
        // Dates show as day/month/year; the noon-UTC instants keep the expected days across time
        // zones.
        assertEquals("02/04/2024", text(row, R.id.row_calificacion_fecha_dato));
        // The tag is the revision label followed by a colon.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.samov_revision) + ":",
                text(row, R.id.row_calificacion_fecha_tag));
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_calificacion_provisional).getVisibility());

        // Reusing the provisional row for the final mark has to swap the date and the tag and hide
        // the provisional marker.
        row = adapter.getChildView(0, 0, false, row, parent);
        assertEquals("15/03/2024", text(row, R.id.row_calificacion_fecha_dato));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.samov_fecha) + ":",
                text(row, R.id.row_calificacion_fecha_tag));
        assertEquals(View.GONE, row.findViewById(R.id.row_calificacion_provisional).getVisibility());

        row = adapter.getChildView(1, 0, false, row, parent);
        // A mark whose dates are 0 shows "-" instead of a date.
        assertEquals("-", text(row, R.id.row_calificacion_fecha_dato));
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
