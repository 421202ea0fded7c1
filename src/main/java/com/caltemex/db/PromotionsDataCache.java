package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached promotions response (encrypted JSON) per request key, with the time it was stored.
 */
@Entity
public class PromotionsDataCache {

    @Id
    private String regKey;
    private String serializedPromos;
    private Long promotionsCachedTimestamp;

    @Generated
    public PromotionsDataCache(String regKey, String serializedPromos, Long promotionsCachedTimestamp) {
        this.regKey = regKey;
        this.serializedPromos = serializedPromos;
        this.promotionsCachedTimestamp = promotionsCachedTimestamp;
    }

    @Generated
    public PromotionsDataCache() {
    }

    public String getRegKey() {
        return this.regKey;
    }

    public void setRegKey(String regKey) {
        this.regKey = regKey;
    }

    public String getSerializedPromos() {
        return this.serializedPromos;
    }

    public void setSerializedPromos(String serializedPromos) {
        this.serializedPromos = serializedPromos;
    }

    public Long getPromotionsCachedTimestamp() {
        return this.promotionsCachedTimestamp;
    }

    public void setPromotionsCachedTimestamp(Long promotionsCachedTimestamp) {
        this.promotionsCachedTimestamp = promotionsCachedTimestamp;
    }

}
