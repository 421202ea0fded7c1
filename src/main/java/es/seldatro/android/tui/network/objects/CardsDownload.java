package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import es.seldatro.android.tui.store.model.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tarjetas del usuario tal como las da el servidor: cada una con sus imágenes (PNG en base64, por
 * nombre de fichero), la validez que tienen, el identificador de terminal HCE del dispositivo y la
 * configuración del emulador WG10.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardsDownload {

    @JsonProperty("cards")
    private List<DownloadedCard> cards = new ArrayList<>();

    @JsonProperty("validity")
    private Validity validity;

    @JsonProperty("terminalId")
    private String terminalId;

    @JsonProperty("hceConfig")
    private JsonNode hceConfig;

    public List<DownloadedCard> getCards() {
        return cards;
    }

    public Validity getValidity() {
        return validity;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public JsonNode getHceConfig() {
        return hceConfig;
    }

    /**
     * Tarjeta con sus imágenes, que se guardan aparte: al escribirla no se incluyen.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DownloadedCard extends Card {

        @JsonProperty(value = "images", access = JsonProperty.Access.WRITE_ONLY)
        private Map<String, String> images = new HashMap<>();

        public Map<String, String> getImages() {
            return images;
        }
    }
}
