package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached news response (encrypted JSON) per request key, with the time it was stored.
 */
@Entity
public class NewsDataCache {

    @Id
    private String regKey;
    private String serializedNews;
    private Long newsCachedTimestamp;

    @Generated
    public NewsDataCache(String regKey, String serializedNews, Long newsCachedTimestamp) {
        this.regKey = regKey;
        this.serializedNews = serializedNews;
        this.newsCachedTimestamp = newsCachedTimestamp;
    }

    @Generated
    public NewsDataCache() {
    }

    public String getRegKey() {
        return this.regKey;
    }

    public void setRegKey(String regKey) {
        this.regKey = regKey;
    }

    public String getSerializedNews() {
        return this.serializedNews;
    }

    public void setSerializedNews(String serializedNews) {
        this.serializedNews = serializedNews;
    }

    public Long getNewsCachedTimestamp() {
        return this.newsCachedTimestamp;
    }

    public void setNewsCachedTimestamp(Long newsCachedTimestamp) {
        this.newsCachedTimestamp = newsCachedTimestamp;
    }

}
