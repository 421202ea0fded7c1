/*
 * Opens two custom tabs in a row from one plain activity and checks that each started intent
 * carries the URL of its own launch. The first launch takes its URL from a BaseItem stored under
 * BASE_INFO_ITEM, and the second from a bare "urlKey" string, so a second launch must not reuse
 * the first one's page.
 */
package com.caltemex.features.customtab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import net.cyritro.libuniversiacore.BaseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A custom tab opens the page its own launch names, whether as an item or as a name and URL.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTabLauncherTest {

    @Test
    public void aLaunchGivenOnlyAUrlOpensThatUrlNotThePreviousOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseItem item = new BaseItem();
        item.setUrl("https://campus.example/normativa");
        Bundle withItem = new Bundle();
        withItem.putParcelable(CustomTabLauncher.BASE_INFO_ITEM, item);
        CustomTabLauncher.openCustomTab(activity, withItem);
        // Robolectric's getNextStartedActivity takes the intent off the queue of started
        // activities, so the second check reads the second launch.
        assertEquals("https://campus.example/normativa", shadowOf(activity).getNextStartedActivity().getDataString());

        // This bundle holds no item, only the URL; a launch that reused the earlier page would
        // yield /normativa and fail the check below.
        Bundle urlOnly = new Bundle();
        urlOnly.putString("urlKey", "https://campus.example/becas");
        CustomTabLauncher.openCustomTab(activity, urlOnly);
        assertEquals("https://campus.example/becas", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
