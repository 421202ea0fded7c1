/*
 * Checks how analizarErrorBackend turns a failed Retrofit response into an exception, chosen from
 * the tipo and mensaje in the JSON body and from the status code.
 */
package es.seldatro.android.commons.network.interfaces.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;

public class ErrorBackendParserTest {

    /**
     * Builds an error response with a JSON content type, so only the body text and the status vary
     * between cases.
     */
    private static RuntimeException parse(int code, String body) {
        return ErrorBackendParserKt.analizarErrorBackend(
                Response.error(code, ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void tokenErrorsAreToldByTheSuffixOfTheBackendType() {
        // The package prefix of tipo is ignored: the ending of the class name decides the
        // exception, whatever the status.
        assertTrue(parse(400, "{\"tipo\":\"x.y.JwtAuthenticationException\",\"mensaje\":\"m\"}") instanceof ErrorTokenNoValido);
        assertTrue(parse(400, "{\"tipo\":\"a.LoginException\"}") instanceof ErrorTokenNoValido);
        assertTrue(parse(500, "{\"tipo\":\"b.JwtExpirationException\"}") instanceof ErrorTokenCaducado);
    }

    @Test
    public void otherErrorsCarryTheBackendMessageUnless401Or403() {
        RuntimeException e = parse(500, "{\"tipo\":\"OtherException\",\"mensaje\":\"Evento cerrado\"}");
        assertTrue(e instanceof ErrorResponseBackendException);
        assertEquals("Evento cerrado", ((ErrorResponseBackendException) e).getRespuesta().getMensaje());
        // Statuses 401 and 403 give an expired-token error even when the body names another type
        // or cannot be parsed.
        assertTrue(parse(401, "{\"tipo\":\"OtherException\"}") instanceof ErrorTokenCaducado);
        assertTrue(parse(403, "not json") instanceof ErrorTokenCaducado);
        RuntimeException unreadable = parse(404, "not json");
        // An unparseable body with any other status still gives the backend exception, but with no
        // parsed response.
        assertNull(((ErrorResponseBackendException) unreadable).getRespuesta());
    }
}
