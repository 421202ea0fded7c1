package es.seldatro.android.tui.room.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Uso de una tarjeta (biblioteca, acceso, transporte...): el icono que lo representa, su texto y lo
 * que abre: un código que mostrar (codeType y data, como los extras de TuiCodeActivity) o el
 * servicio de otro módulo (url).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsoTui {

    public enum Type {
        IC_IDENTIFICATION,
        IC_LIBRARY,
        IC_ACCESS,
        IC_PARKING,
        IC_DINING_ROOM,
        IC_PAYMENTS,
        IC_PRINTING,
        IC_VENDING,
        IC_BIKE_RENTING,
        IC_ATTENDANCE,
        IC_TRANSPORT,
        IC_ELATEC_BLE,
        IC_QR_ACTIVATION
    }

    @JsonProperty("type")
    private Type type;

    @JsonProperty("value")
    private String value;

    @JsonProperty("codeType")
    private String codeType;

    @JsonProperty("data")
    private String data;

    @JsonProperty("barCodeType")
    private String barCodeType;

    @JsonProperty("url")
    private String url;

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getData() {
        return data;
    }

    public String getBarCodeType() {
        return barCodeType;
    }

    public String getUrl() {
        return url;
    }
}
