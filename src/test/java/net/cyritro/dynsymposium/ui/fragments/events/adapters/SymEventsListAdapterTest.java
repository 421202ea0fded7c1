/*
 * Checks that the event list adapter binds title, place and a formatted opening time for each
 * event, and hands the tapped event to its callback. The test builds a Robolectric activity with
 * the symposium module's resources, attaches a RecyclerView with the adapter, adds two events that
 * share one instant but name different time zones, and lays the list out before reading the bound
 * rows. Because both events open at the same moment, any difference between their texts comes only
 * from the zone each event names.
 */
package net.cyritro.dynsymposium.ui.fragments.events.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.global.DynamicSplits;
import com.google.android.play.core.splitcompat.SplitCompat;

import net.cyritro.dynsymposium.databinding.SymEventListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es")
public class SymEventsListAdapterTest {

    /**
     * Every event gets the same place, so only the title, opening time and zone differ between
     * rows.
     */
    private static SymEvent event(String title, long openingDate, String timezone) {
        SymEvent e = new SymEvent();
        e.title = title;
        e.openingDate = openingDate;
        e.timezone = timezone;
        e.place = "Aula Magna";
        return e;
    }

    @Test
    public void eventsShowTheirOpeningInTheEventsOwnZoneAndOpenOnTap() throws Exception {
        // The module has to be installed and the activity given its resources before the adapter
        // inflates a row.
        DynamicSplits.install(RuntimeEnvironment.getApplication(), "dynSymposium");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplitCompat.installActivity(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        List<SymEvent> opened = new ArrayList<>();
        // Each tapped event is appended to opened through this listener.
        SymEventsListAdapter adapter = new SymEventsListAdapter(activity, opened::add);
        list.setAdapter(adapter);

        // 2023-11-14 22:13:20 UTC
        adapter.addEvents(Arrays.asList(event("Simposio", 1700000000L, "Europe/Madrid"), event("Foro", 1700000000L, "Asia/Tokyo")));
        // The queued change notifications run here, and the exact measure and layout that follow
        // give both rows room to be bound.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);

        // The cast expects an event row at this position, which holds once the layout has bound
        // both items.
        SymEventListItemLayoutBinding madrid = ((SymEventsListAdapter.EventViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding();
        SymEventListItemLayoutBinding tokyo = ((SymEventsListAdapter.EventViewHolder) list.findViewHolderForAdapterPosition(1)).getBinding();
        assertEquals("Simposio", madrid.itemEventTitle.getText().toString());
        assertEquals("Aula Magna", madrid.itemEventLocation.getText().toString());
        // Same instant, two zones: Madrid reads one hour ahead of UTC, while Tokyo reads nine
        // hours ahead, which carries it past midnight into the next day.
        assertEquals("14 nov 2023, 23:13", madrid.itemEventOpeningDate.getText().toString());
        assertEquals("15 nov 2023, 07:13", tokyo.itemEventOpeningDate.getText().toString());

        // Tapping the second row's content should pass its event, so the first recorded item is
        // the Tokyo one.
        tokyo.itemEventContent.performClick();
        assertEquals("Foro", opened.get(0).title);
    }
}
