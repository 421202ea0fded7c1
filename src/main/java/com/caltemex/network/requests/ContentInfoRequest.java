/*
 * Request body for a content lookup; it adds a locale, a destination type, a key name and a widget
 * id to the shared fields of BaseRequest.
 */
package com.caltemex.network.requests;

import com.google.gson.annotations.SerializedName;

public class ContentInfoRequest extends BaseRequest {

    @SerializedName("locale")
    private String locale;
    @SerializedName("destinyType")
    private String destinyType;
    @SerializedName("keyName")
    private String keyName;
    /**
     * Integer rather than int, so the widget id can be left null.
     */
    @SerializedName("widgetId")
    private Integer widgetId;

    /**
     * Passes the token on to BaseRequest. RequestManager.getRequest has no branch for this class,
     * so it has to be built directly with this constructor.
     */
    public ContentInfoRequest(String accessToken, String locale, String destinyType, String keyName, Integer widgetId) {
        super(accessToken);
        this.locale = locale;
        this.destinyType = destinyType;
        this.keyName = keyName;
        this.widgetId = widgetId;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getDestinyType() {
        return this.destinyType;
    }

    public void setDestinyType(String destinyType) {
        this.destinyType = destinyType;
    }

    public String getKeyName() {
        return this.keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public Integer getWidgetId() {
        return this.widgetId;
    }

    public void setWidgetId(Integer widgetId) {
        this.widgetId = widgetId;
    }
}
