/*
 * Checks how WidgetsUtils orders the server's widget list against the layout saved in
 * AppCrueCryptedPrefs. Each test builds widgets of three kinds (Highlighted, Sortable, Footer)
 * with ids and compares the result by id order. setUp clears the saved active, highlighted and
 * footer widgets before each test. The prefs object comes from getInstance, so a layout left by
 * one test would otherwise change the next one's result.
 */
package com.caltemex.features.dashboard.activities.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.Footer;
import net.cyritro.libuniversiacore.Highlighted;
import net.cyritro.libuniversiacore.Sortable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsUtilsTest {

    private AppCrueCryptedPrefs prefs;

    @Before
    public void setUp() {
        prefs = AppCrueCryptedPrefs.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.removeActiveWidgets();
        prefs.removeHightlightedWidgets();
        prefs.removeFooterWidgets();
    }

    /**
     * Sets the id and returns the same object typed as its own subclass, so one list can mix
     * widget kinds inline.
     */
    private static <T extends BaseItem> T item(T item, int id) {
        item.setId(id);
        return item;
    }

    private static List<Integer> ids(List<BaseItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (BaseItem item : items) ids.add(item.getId());
        return ids;
    }

    @Test
    public void withoutSavedLayoutWidgetsAreGroupedHighlightedSortableFooter() {
        // Order comes from kind, not from id or input position: highlighted 1 first, then
        // sortables 2 and 4 in server order, then footer 3.
        List<BaseItem> server = Arrays.asList(item(new Sortable(), 2), item(new Footer(), 3), item(new Highlighted(), 1), item(new Sortable(), 4));

        assertEquals(Arrays.asList(1, 2, 4, 3), ids(WidgetsUtils.getInstance().getActiveAndLockedWidgets(server)));
    }

    @Test
    public void savedLayoutGivesOrderAndDropsWidgetsNotSaved() {
        // Only sortable ids are saved here; highlighted 1 and footer 3 keep their places outside
        // the saved layout.
        prefs.saveActiveWidgets("[{\"id\":4},{\"id\":2},{\"id\":99}]");
        List<BaseItem> server = Arrays.asList(item(new Highlighted(), 1), item(new Sortable(), 2), item(new Footer(), 3), item(new Sortable(), 4), item(new Sortable(), 5));

        // the saved sortables in their saved order (5 was not kept, 99 no longer exists)
        assertEquals(Arrays.asList(1, 4, 2, 3), ids(WidgetsUtils.getInstance().getActiveAndLockedWidgets(server)));
    }

    @Test
    public void layoutMatchingNothingKeepsTheServerList() {
        prefs.saveActiveWidgets("[{\"id\":99}]");
        List<BaseItem> server = Arrays.asList(item(new Sortable(), 2));

        // assertSame and not assertEquals: when no saved id matches, the very list passed in must
        // come back.
        assertSame(server, WidgetsUtils.getInstance().getActiveAndLockedWidgets(server));
    }
}
