package es.seldatro.android.tui.network.objects.requests;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Cuerpo del login (con el token de la aplicación) y del refresco (con el token de refresco).
 */
public class TokenRequest {

    @JsonProperty("token")
    private final String token;

    public TokenRequest(String token) {
        this.token = token;
    }
}
