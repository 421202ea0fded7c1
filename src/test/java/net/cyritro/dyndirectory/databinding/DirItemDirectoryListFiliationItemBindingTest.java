/*
 * Inflates the filiation row binding in a bare activity and checks that its darkMode variable
 * swaps two colour resources. With darkMode off, the background is the day colour and the text is
 * the night colour; with it on, the two are reversed.
 */
package net.cyritro.dyndirectory.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import net.cyritro.dyndirectory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirItemDirectoryListFiliationItemBindingTest {

    @Test
    public void darkModeSwapsTheRowsBackgroundAndTextColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DirItemDirectoryListFiliationItemBinding row = DirItemDirectoryListFiliationItemBinding.inflate(LayoutInflater.from(activity));
        int day = activity.getColor(R.color.dayItemBackground), night = activity.getColor(R.color.nightItemBackground);

        // Bound values reach the views only when pending bindings run, so this call applies the
        // default false darkMode before the colours are read.
        row.executePendingBindings();
        assertEquals(day, ((ColorDrawable) row.rlFiliationItem.getBackground()).getColor());
        assertEquals(night, row.tvFiliationItem.getCurrentTextColor());

        row.setDarkMode(true);
        // Changing the variable only schedules a rebind, so bindings are executed again before
        // checking the swapped colours.
        row.executePendingBindings();
        assertEquals(night, ((ColorDrawable) row.rlFiliationItem.getBackground()).getColor());
        assertEquals(day, row.tvFiliationItem.getCurrentTextColor());
    }
}
