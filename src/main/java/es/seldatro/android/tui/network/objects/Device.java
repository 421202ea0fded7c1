/*
 * Describes the device in a renewal request, as the device member of RenewalRequest. It is only
 * sent, never read: it has setters but no getters, and Jackson writes each private field under the
 * key given in its @JsonProperty annotation, so that annotation and not the field name decides the
 * JSON key.
 */
package es.seldatro.android.tui.network.objects;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Descripción del dispositivo que acompaña a las peticiones de renovación de las tarjetas.
 */
public class Device {

    @JsonProperty("deviceid")
    private String deviceid;

    @JsonProperty("udid")
    private String udid;

    @JsonProperty("osid")
    private String osid;

    @JsonProperty("osversion")
    private String osversion;

    @JsonProperty("trademark")
    private String trademark;

    @JsonProperty("model")
    private String model;

    @JsonProperty("compilever")
    private String compilever;

    /**
     * These are primitive flags, so root and nfc are sent as false when their setters are never
     * called.
     */
    @JsonProperty("root")
    private boolean root;

    @JsonProperty("nfc")
    private boolean nfc;

    @JsonProperty("appVersion")
    private String appVersion;

    @JsonProperty("cyritroVersion")
    private String cyritroVersion;

    @JsonProperty("data")
    private Map<String, String> data;

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setOsid(String osid) {
        this.osid = osid;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setCompilever(String compilever) {
        this.compilever = compilever;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public void setNfc(boolean nfc) {
        this.nfc = nfc;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCyritroVersion(String cyritroVersion) {
        this.cyritroVersion = cyritroVersion;
    }

    /**
     * Keeps the caller's map itself, so entries the caller changes afterwards show up when the
     * request is serialized.
     */
    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
