/*
 * Checks how Gson serialises a content-info request: the constructor's values, the identifier and
 * version the request fills in itself, and which keys vanish when their value is null.
 */
package com.caltemex.network.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.cyritro.libuniversiacore.PaginationParams;

import org.junit.Test;

public class ContentInfoRequestTest {

    @Test
    public void bodyCarriesAppTokenContentKeysAndPage() {
        ContentInfoRequest request = new ContentInfoRequest("tok", "es", "news", "noticias", 7);
        // Block 2 with 9 per block must appear as a nested paginationParams object, not as
        // top-level fields.
        request.setPaginationParams(new PaginationParams(2, 9));

        JsonObject body = new Gson().toJsonTree(request).getAsJsonObject();

        // Neither value is a constructor argument, so the request supplies both itself.
        assertEquals("upsa", body.get("appIdentifier").getAsString());
        assertEquals("6.12.1", body.get("appVersion").getAsString());
        assertEquals("tok", body.get("accessToken").getAsString());
        assertEquals("es", body.get("locale").getAsString());
        assertEquals("news", body.get("destinyType").getAsString());
        assertEquals("noticias", body.get("keyName").getAsString());
        assertEquals(7, body.get("widgetId").getAsInt());
        assertEquals(2, body.getAsJsonObject("paginationParams").get("block").getAsInt());
        assertEquals(9, body.getAsJsonObject("paginationParams").get("perBlock").getAsInt());
    }

    @Test
    public void missingTokenWidgetAndPageAreLeftOut() {
        // Gson skips null fields by default. A null token and widget id, and pagination that was
        // never set, therefore leave their keys out instead of writing null.
        JsonObject body = new Gson().toJsonTree(new ContentInfoRequest(null, "en", "navText", "normativa", null)).getAsJsonObject();

        assertFalse(body.has("accessToken"));
        assertFalse(body.has("widgetId"));
        assertFalse(body.has("paginationParams"));
    }
}
