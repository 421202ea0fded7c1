/*
 * Checks that JsonFileHelper reads a file by name from the app's files directory and binds its
 * JSON with Jackson into a class, an untyped map or a generic list.
 */
package es.seldatro.android.commons.network.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonFileHelperTest {
    /**
     * Public fields and the implicit no-argument constructor let Jackson fill the item without
     * setters.
     */
    public static class Item {
        public String name;
        public int size;
    }

    @Test
    public void readsObjectsAndListsFromTheFilesDirectory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file is written straight into getFilesDir, where the helper resolves bare file
        // names.
        Files.write(new File(context.getFilesDir(), "item.json").toPath(), "{\"name\":\"sala\",\"size\":3}".getBytes(StandardCharsets.UTF_8));
        JsonFileHelper helper = new JsonFileHelper(context);

        Item item = helper.readValueFromFile("item.json", Item.class);
        assertEquals("sala", item.name);
        assertEquals(3, item.size);
        // A TypeReference keeps the generic type, which a Class argument cannot carry.
        Map<String, Object> map = helper.readValueFromFile("item.json", new com.fasterxml.jackson.core.type.TypeReference<Map<String, Object>>() {});
        // In an untyped map a small JSON number reads as an Integer, so it equals the boxed 3.
        assertEquals(3, map.get("size"));

        Files.write(new File(context.getFilesDir(), "list.json").toPath(), "[{\"name\":\"a\",\"size\":1},{\"name\":\"b\",\"size\":2}]".getBytes(StandardCharsets.UTF_8));
        List<Item> list = helper.readValueFromFile("list.json", new com.fasterxml.jackson.core.type.TypeReference<List<Item>>() {});
        assertEquals("b", list.get(1).name);
    }
}
