package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Cached challenges response (encrypted JSON) per request key, with the time it was stored.
 */
@Entity
public class ChallengesDataCache {

    @Id
    private String regKey;
    private String serializedChallenges;
    private Long challengesCachedTimestamp;

    @Generated
    public ChallengesDataCache(String regKey, String serializedChallenges, Long challengesCachedTimestamp) {
        this.regKey = regKey;
        this.serializedChallenges = serializedChallenges;
        this.challengesCachedTimestamp = challengesCachedTimestamp;
    }

    @Generated
    public ChallengesDataCache() {
    }

    public String getRegKey() {
        return this.regKey;
    }

    public void setRegKey(String regKey) {
        this.regKey = regKey;
    }

    public String getSerializedChallenges() {
        return this.serializedChallenges;
    }

    public void setSerializedChallenges(String serializedChallenges) {
        this.serializedChallenges = serializedChallenges;
    }

    public Long getChallengesCachedTimestamp() {
        return this.challengesCachedTimestamp;
    }

    public void setChallengesCachedTimestamp(Long challengesCachedTimestamp) {
        this.challengesCachedTimestamp = challengesCachedTimestamp;
    }

}
