/*
 * Checks how the menu item model maps JSON keys through Gson, copies itself through a Parcel and
 * joins parameters into query text. One JSON sample fills every field, including nested params,
 * highlighted, sortable and footer lists; Gson fills the item, and the parcel test then writes it
 * and reads it back in two ways. The last test covers the parameter join and what getParams
 * returns on an item that has none.
 */
package net.cyritro.libuniversiacore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BaseItemTest {

    /**
     * Some JSON keys differ from the getter names: "title" feeds getName, "widgetDescription"
     * feeds getDescription and "package" feeds getPackageApp.
     */
    private static final String JSON = "{\"keyName\":\"news\",\"title\":\"Noticias\",\"destinyType\":\"news\","
            + "\"id\":7,\"url\":\"https://u.example/n\",\"widgetDescription\":\"Lo último\",\"icon\":\"ic\","
            + "\"deactivated\":true,\"isLoaded\":false,\"isHideable\":true,\"image\":\"img\",\"cookie\":\"c=1\","
            + "\"package\":\"com.x\",\"method\":\"POST\",\"layoutType\":\"partial\","
            + "\"params\":[{\"name\":\"a\",\"value\":\"1\"},{\"name\":\"b\"}],"
            + "\"highlighted\":[{\"keyName\":\"h1\",\"title\":\"Destacado\"}],"
            + "\"sortables\":[{\"keyName\":\"s1\",\"deactivated\":true}],"
            + "\"footer\":[{\"keyName\":\"f1\",\"isHideable\":true}],"
            + "\"iconResource\":5}";

    @Test
    public void jsonKeysMapToTheirFieldsAndIconResourceIsNotRead() {
        BaseItem item = new Gson().fromJson(JSON, BaseItem.class);

        assertEquals("Noticias", item.getName());
        assertEquals("Lo último", item.getDescription());
        assertEquals("com.x", item.getPackageApp());
        assertEquals("c=1", item.getCookie());
        assertEquals("b", item.getParams().get(1).name);
        assertEquals("Destacado", item.getHighlighted().get(0).getName());
        assertTrue(item.getSortable().get(0).isDeactivated());
        // The JSON carries iconResource as 5, yet the field stays null.
        assertNull(item.getIconResource());
    }

    @Test
    public void parcellingKeepsEveryFieldButTheIconResource() {
        BaseItem item = new Gson().fromJson(JSON, BaseItem.class);
        // Set by hand so that any loss of the value in the parcel round trip shows up.
        item.setIconResource(42);

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset before each read; the second
        // reset lets the same bytes fill a second item.
        parcel.setDataPosition(0);
        BaseItem copy = BaseItem.CREATOR.createFromParcel(parcel);
        parcel.setDataPosition(0);
        BaseItem refilled = new BaseItem();
        refilled.readFromParcel(parcel);
        parcel.recycle();

        for (BaseItem read : Arrays.asList(copy, refilled)) {
            assertEquals("news", read.getKeyName());
            assertEquals("Noticias", read.getName());
            assertEquals(Integer.valueOf(7), read.getId());
            assertEquals("https://u.example/n", read.getUrl());
            assertEquals("Lo último", read.getDescription());
            assertTrue(read.isDeactivated());
            assertFalse(read.isLoaded());
            assertTrue(read.isHideable());
            assertEquals("img", read.getImage());
            assertEquals("c=1", read.getCookie());
            assertEquals("com.x", read.getPackageApp());
            assertEquals("POST", read.getMethod());
            assertEquals("partial", read.getLayoutType());
            assertEquals("a", read.getParams().get(0).name);
            assertEquals("1", read.getParams().get(0).value);
            // The second param had no value in the JSON, and it stays null after the round trip.
            assertNull(read.getParams().get(1).value);
            assertEquals("h1", read.getHighlighted().get(0).getKeyName());
            // The nested items must come back as their own subclasses, Highlighted and Footer, not
            // as the base type.
            assertEquals(Highlighted.class, read.getHighlighted().get(0).getClass());
            assertEquals("s1", read.getSortable().get(0).getKeyName());
            assertTrue(read.getSortable().get(0).isDeactivated());
            assertEquals(Footer.class, read.getFooter().get(0).getClass());
            assertTrue(read.getFooter().get(0).isHideable());
            // The icon resource is not written to the parcel, so both copies read it as null even
            // though 42 was set.
            assertNull(read.getIconResource());
        }
    }

    @Test
    public void parametersJoinAsQueryTextAndMissingParamsAreAnUnstoredEmptyList() {
        BaseItem item = new BaseItem();
        // Pairs are joined with '&' as name=value, and a null value is written as empty, as in
        // "b=".
        assertEquals("a=1&b=", item.getStringParameters(Arrays.asList(new Param("a", "1"), new Param("b", null))));
        assertEquals("c=", item.getStringParameters(Collections.singletonList(new Param("c", ""))));
        // An empty list gives an empty string, with no separator.
        assertEquals("", item.getStringParameters(new ArrayList<>()));

        // With no params set, getParams hands out an empty list that is not stored, so an item
        // added to it is lost.
        item.getParams().add(new Param("x", "y"));
        assertTrue(item.getParams().isEmpty());
    }
}
