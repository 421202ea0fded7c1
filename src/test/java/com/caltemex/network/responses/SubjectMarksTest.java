/*
 * Checks that SubjectMarks keeps its nullable info flag through a Parcel: absent, true and false
 * each come back unchanged.
 */
package com.caltemex.network.responses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectMarksTest {

    /**
     * Parses the JSON with Gson, writes the result into a Parcel, rewinds and reads back a fresh
     * copy. It recycles the parcel before returning, so each call cleans up after itself.
     */
    private static SubjectMarks throughParcel(String json) {
        SubjectMarks marks = new Gson().fromJson(json, SubjectMarks.class);
        Parcel parcel = Parcel.obtain();
        marks.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SubjectMarks copy = SubjectMarks.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void infoKeepsItsThreeStatesThroughAParcel() {
        assertNull(throughParcel("{\"nombre\":\"Cálculo\"}").info);
        assertEquals(Boolean.TRUE, throughParcel("{\"info\":true}").info);
        assertEquals(Boolean.FALSE, throughParcel("{\"info\":false}").info);
    }
}
