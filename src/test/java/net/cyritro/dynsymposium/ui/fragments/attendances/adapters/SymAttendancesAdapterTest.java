/*
 * Tests the attendance list adapter through a real RecyclerView in a Robolectric activity, so rows
 * are created and bound the way the screen would do it. Each test loads the symposium module's
 * resources first, builds the list, feeds the adapter model objects, then lays the list out so the
 * bound views can be checked. The first test maps each confirmation value to a status text and
 * colour, checks the cancelled label and checks row taps. The second checks the trailing loading
 * row that the adapter can add and remove.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.global.DynamicSplits;
import com.google.android.play.core.splitcompat.SplitCompat;

import net.cyritro.dynsymposium.databinding.SymAttendanceListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymAttendance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SymAttendancesAdapterTest {

    private Activity activity;
    private RecyclerView list;
    private SymAttendancesAdapter adapter;
    /**
     * Filled by the adapter's click listener, so a test can see which attendance a tap handed
     * back, in the order taps happened.
     */
    private final List<SymAttendance> clicked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The adapter inflates layouts and reads strings from the symposium module, so that module
        // is installed before any view exists. Without it, the resource lookups in the assertions
        // would not find the module's values.
        DynamicSplits.install(RuntimeEnvironment.getApplication(), "dynSymposium");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the already built activity access to the installed module's resources; it must
        // follow the install and come before the adapter inflates any row.
        SplitCompat.installActivity(activity);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The method reference becomes the adapter's tap callback, so every tapped attendance is
        // appended to clicked.
        adapter = new SymAttendancesAdapter(activity, clicked::add);
        list.setAdapter(adapter);
    }

    /**
     * Builds only the three fields the adapter reads for a row; every other field keeps its
     * default.
     */
    private static SymAttendance attendance(String title, String confirm, boolean canceled) {
        SymAttendance a = new SymAttendance();
        a.eventTitle = title;
        a.confirm = confirm;
        a.canceled = canceled;
        return a;
    }

    private void layOut() {
        // Runs the work queued on the main looper, such as the adapter's change notifications,
        // before layout; otherwise the list would lay out with no rows.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact size of 1080 by 20000 pixels leaves room for every row in these tests, so each
        // position gets a bound view holder that row() can find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private SymAttendanceListItemLayoutBinding row(int position) {
        // Returns null for a position that is not laid out, and the cast expects an attendance
        // row, so only call this for data positions after layOut().
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((SymAttendancesAdapter.AttendanceViewHolder) holder).getBinding();
    }

    @Test
    public void eachRegistrationShowsItsStateInItsColourAndCancelledOnesSaySo() {
        // The three confirm values cover the pending, confirmed and rejected cases, and only the
        // last item is cancelled.
        adapter.addAttendances(Arrays.asList(attendance("Congreso", "pending", false),
                attendance("Jornada", "confirm", false), attendance("Taller", "rejected", true)));
        layOut();

        assertEquals("Congreso", row(0).itemAttendanceTitle.getText().toString());
        // Texts are compared with the resolved string resource rather than a literal, so the test
        // follows whatever the active locale supplies.
        assertEquals(activity.getString(com.caltemex.R.string.SYMP2_ATTEND_PENDING), row(0).tvAttendanceStatus.getText().toString());
        assertEquals(View.GONE, row(0).tvAttendanceCanceled.getVisibility());
        assertEquals(activity.getString(com.caltemex.R.string.SYMP2_ATTEND_CONFIRMED), row(1).tvAttendanceStatus.getText().toString());
        assertEquals(activity.getColor(com.caltemex.R.color.success_color), row(1).tvAttendanceStatus.getCurrentTextColor());
        // A value of "rejected" is shown with the rejecting text in the warning colour, whatever
        // the cancelled flag says.
        assertEquals(activity.getString(com.caltemex.R.string.SYMP2_ATTEND_REJECTING), row(2).tvAttendanceStatus.getText().toString());
        assertEquals(activity.getColor(com.caltemex.R.color.warning_color), row(2).tvAttendanceStatus.getCurrentTextColor());
        // The cancelled label is independent of the status: row 0 is not cancelled and hides it,
        // while row 2 shows it in the error colour.
        assertEquals(View.VISIBLE, row(2).tvAttendanceCanceled.getVisibility());
        assertEquals(activity.getColor(com.caltemex.R.color.appCrueColorErrorColour), row(2).tvAttendanceCanceled.getCurrentTextColor());

        // The tap goes to the row's content view and should pass the bound model, which is the
        // second item, to the listener.
        row(1).itemAttendanceContent.performClick();
        assertEquals("Jornada", clicked.get(0).eventTitle);
    }

    @Test
    public void theLoadingRowGoesAtTheEndAndOnlyItIsRemoved() {
        adapter.addAttendances(Arrays.asList(attendance("Congreso", "pending", false)));
        // Called when no loading row exists, it must leave the single real item in place.
        adapter.removeNull();
        assertEquals(1, adapter.getItemCount());

        // Appends the loading row after the data, so with one attendance it sits at position 1.
        adapter.addNullData();
        layOut();
        // View type 1 marks the loading row, and the adapter builds a progress holder for it
        // instead of an attendance holder.
        assertEquals(1, adapter.getItemViewType(1));
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof SymAttendancesAdapter.ProgressViewHolder);

        // Removing the loading row leaves exactly the one attendance that was there before.
        adapter.removeNull();
        assertEquals(1, adapter.getItemCount());
        assertEquals("Congreso", adapter.getItem(0).eventTitle);
    }
}
