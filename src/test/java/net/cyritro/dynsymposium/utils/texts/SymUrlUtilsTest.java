/*
 * Pins two URL helpers with plain string cases. One reduces a URL to scheme, host and port, or
 * returns null when there is no scheme or no input; the other swaps only the leading scheme.
 */
package net.cyritro.dynsymposium.utils.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SymUrlUtilsTest {

    @Test
    public void baseUrlKeepsProtocolHostAndPort() {
        // The port is kept, while the path and the query string are both dropped.
        assertEquals("https://events.example.org:8443",
                SymUrlUtils.getBaseUrlFromString("https://events.example.org:8443/img/a.png?x=1"));
        assertEquals("https://events.example.org", SymUrlUtils.getBaseUrlFromString("https://events.example.org/img/a.png"));
        // A path without a scheme or host yields null rather than an empty string.
        assertNull(SymUrlUtils.getBaseUrlFromString("/img/a.png"));
        assertNull(SymUrlUtils.getBaseUrlFromString(null));
    }

    @Test
    public void protocolChangeTouchesOnlyTheSchemeAndLeavesBadUrlsAlone() {
        // Only the scheme at the start is replaced; the "http" folder in the path stays as it is.
        assertEquals("https://cdn.example.org/http/pic.jpg",
                SymUrlUtils.changeUrlProtocol("http://cdn.example.org/http/pic.jpg", "https"));
        assertEquals("https://cdn.example.org/a.jpg",
                SymUrlUtils.changeUrlProtocol("https://cdn.example.org/a.jpg", "https"));
        // Text with no scheme is returned unchanged instead of having one added in front.
        assertEquals("cdn.example.org/a.jpg", SymUrlUtils.changeUrlProtocol("cdn.example.org/a.jpg", "https"));
    }
}
