/*
 * Checks extraerCodigoAsistencia. It returns a six-digit attendance code, given alone or as the
 * code parameter of an http or https URL, and throws IllegalArgumentException for anything else.
 */
package es.seldatro.android.asistencia.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CodigoEventoParserTest {
    @Test
    public void takesABareCodeOrTheCodeOfAnAttendanceUrl() {
        assertEquals("123456", CodigoEventoParserKt.extraerCodigoAsistencia("123456"));
        assertEquals("654321", CodigoEventoParserKt.extraerCodigoAsistencia("https://host/x?code=654321"));
        // A semicolon ends the code parameter, so the trailing ";y=1" is dropped.
        assertEquals("654321", CodigoEventoParserKt.extraerCodigoAsistencia("http://host/x?code=654321;y=1"));
    }

    @Test
    public void refusesAnythingElse() {
        // Refused in turn: five digits, seven digits, letters, an ftp URL, and a URL whose code
        // has seven digits.
        for (String bad : new String[]{"12345", "1234567", "abcdef", "ftp://host/x?code=654321", "https://host/x?code=6543210"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> CodigoEventoParserKt.extraerCodigoAsistencia(bad));
        }
    }
}
