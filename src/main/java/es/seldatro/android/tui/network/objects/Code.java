package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Código de un solo uso (OTP) de una tarjeta y el periodo en el que es válido.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Code {

    @JsonProperty("code")
    private String code;

    @JsonProperty("validFrom")
    private Date validFrom;

    @JsonProperty("validTo")
    private Date validTo;

    public String getCode() {
        return code;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }
}
