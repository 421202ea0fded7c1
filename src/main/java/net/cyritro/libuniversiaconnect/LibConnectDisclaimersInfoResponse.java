package net.cyritro.libuniversiaconnect;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Texts of the disclaimers, per type and locale, with the session token.
 */
public class LibConnectDisclaimersInfoResponse {

    @SerializedName("accessToken")
    private String mAccessToken;

    @SerializedName("disclaimers")
    private List<InformationLocale> disclaimers;

    public String getmAccessToken() {
        return mAccessToken;
    }

    public List<InformationLocale> getDisclaimers() {
        return disclaimers;
    }

    /**
     * @return the texts of the first disclaimer of that type in that language, or null when there
     * is none
     */
    public InformationLocale.Value getDisclaimer(String language, DisclaimerType type) {
        if (disclaimers != null) {
            for (InformationLocale disclaimer : disclaimers) {
                if (type.getValue().equalsIgnoreCase(disclaimer.type)) {
                    return disclaimer.informationLocale != null ? disclaimer.informationLocale.get(language) : null;
                }
            }
        }
        return null;
    }

    /**
     * A disclaimer: its type and its texts keyed by locale.
     */
    public static class InformationLocale {

        @SerializedName("type")
        String type;

        @SerializedName("informationLocale")
        Map<String, Value> informationLocale;

        public static class Value {

            @SerializedName("title")
            private String title;

            @SerializedName("description")
            private String description;

            public String getDiscTitle() {
                return title;
            }

            public String getDiscDescription() {
                return description;
            }
        }
    }

    public enum DisclaimerType {
        LOGIN_LEGAL("LOGIN_LEGAL"),
        LOGIN_PRIVACY("LOGIN_PRIVACY"),
        PROMOTION_PRIVACY("PROMOTION_PRIVACY"),
        QR_PRIVACY("QR_PRIVACY");

        private final String value;

        DisclaimerType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
