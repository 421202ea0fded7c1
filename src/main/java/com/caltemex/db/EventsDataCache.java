package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached events response (encrypted JSON) per request key, with the time it was stored.
 */
@Entity
public class EventsDataCache {

    @Id
    private String regKey;
    private String serializedEvents;
    private Long eventsCachedTimestamp;

    @Generated
    public EventsDataCache(String regKey, String serializedEvents, Long eventsCachedTimestamp) {
        this.regKey = regKey;
        this.serializedEvents = serializedEvents;
        this.eventsCachedTimestamp = eventsCachedTimestamp;
    }

    @Generated
    public EventsDataCache() {
    }

    public String getRegKey() {
        return this.regKey;
    }

    public void setRegKey(String regKey) {
        this.regKey = regKey;
    }

    public String getSerializedEvents() {
        return this.serializedEvents;
    }

    public void setSerializedEvents(String serializedEvents) {
        this.serializedEvents = serializedEvents;
    }

    public Long getEventsCachedTimestamp() {
        return this.eventsCachedTimestamp;
    }

    public void setEventsCachedTimestamp(Long eventsCachedTimestamp) {
        this.eventsCachedTimestamp = eventsCachedTimestamp;
    }

}
