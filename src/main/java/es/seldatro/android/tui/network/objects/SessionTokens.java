package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Respuesta del login y del refresco: el token del servicio (JWT) y el de refresco.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionTokens {

    @JsonProperty("token")
    private String token;

    @JsonProperty("refreshToken")
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
