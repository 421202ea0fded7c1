/*
 * Guards the destination type keys by reading every public field of the class through reflection
 * and checking that no two share a value, then pins the exact text of the keys that callers send
 * or compare as literals.
 */
package net.cyritro.libuniversiacore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class DestinyTypesTest {

    @Test
    public void everyDestinationHasItsOwnWireKey() throws Exception {
        Set<String> values = new HashSet<>();
        Field[] fields = DestinyTypes.class.getFields();
        // getFields returns only public fields, and get(null) reads them as statics; the String
        // cast expects every one of them to be a string.
        for (Field field : fields) {
            // HashSet.add returns false for a value already seen, so a duplicate fails and its key
            // is named in the message.
            assertTrue("duplicate key " + field.get(null), values.add((String) field.get(null)));
        }
        // Keys that callers send or switch on as literals.
        assertEquals("webviewExternal", DestinyTypes.destTypeWebviewExt);
        assertEquals("navList", DestinyTypes.destTypeNavList);
        assertEquals("speedDial", DestinyTypes.destTypeSpeedDial);
        assertEquals("general", DestinyTypes.destTypeGeneralNotifications);
        assertEquals("assistance", DestinyTypes.destAssistance);
        assertEquals("surveys", DestinyTypes.destSurveys);
        assertEquals("form", DestinyTypes.destTypeForm);
        assertEquals("forms", DestinyTypes.destTypeForms);
    }
}
