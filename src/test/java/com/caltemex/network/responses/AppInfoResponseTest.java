/*
 * Covers AppInfoResponse as Gson parses it and as it comes back from an Android Parcel under
 * Robolectric: the dark-mode default, case-insensitive locale lookup, and survival of nested
 * objects, lists and unset Boolean flags.
 */
package com.caltemex.network.responses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoResponseTest {

    /**
     * The sample has no darkMode key and no professor-student notification flag, and the default
     * and null checks rely on both being absent.
     */
    private static final String JSON = "{\"locales\":[{\"code\":\"es\",\"name\":\"Español\"},{\"code\":\"en\",\"name\":\"English\"}],"
            + "\"hasTwinpush\":false,\"showPromotions\":true,\"university\":{\"name\":\"UPSA\"},\"alert\":{\"alertTypeDesc\":\"info\",\"text\":\"Hola\"}}";

    @Test
    public void darkModeDefaultsToTrueOnlyWhenTheServerLeavesItOut() {
        Gson gson = new Gson();
        // Three cases: a missing key keeps the class default of true, an explicit false is read,
        // and an explicit null replaces the default with null.
        assertTrue(gson.fromJson(JSON, AppInfoResponse.class).getDarkMode());
        assertFalse(gson.fromJson("{\"darkMode\":false}", AppInfoResponse.class).getDarkMode());
        assertNull(gson.fromJson("{\"darkMode\":null}", AppInfoResponse.class).getDarkMode());
    }

    @Test
    public void localesMatchIgnoringCase() {
        AppInfoResponse appInfo = new Gson().fromJson(JSON, AppInfoResponse.class);

        assertTrue(appInfo.containsLocale("EN"));
        assertFalse(appInfo.containsLocale("ca"));
    }

    @Test
    public void parcelKeepsNestedObjectsListsAndMissingFlags() {
        AppInfoResponse appInfo = new Gson().fromJson(JSON, AppInfoResponse.class);
        Parcel parcel = Parcel.obtain();
        appInfo.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading, or createFromParcel would start at the end of
        // the written data.
        parcel.setDataPosition(0);

        AppInfoResponse copy = AppInfoResponse.CREATOR.createFromParcel(parcel);

        assertEquals("en", copy.getLocales().get(1).code);
        assertEquals("UPSA", copy.getUniversity().getName());
        assertEquals("Hola", copy.getAlert().text);
        // A false flag stays false and an absent flag stays null, so the parcel format must keep a
        // third state for Boolean fields.
        assertFalse(copy.getHasTwinpush());
        assertNull(copy.getHasProfessorStudentNotification());
        assertTrue(copy.getDarkMode());
        parcel.recycle();
    }
}
