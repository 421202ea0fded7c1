package com.caltemex.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Single-row cache of the app core data: the app info and the user info, both as encrypted JSON, and
 * the time the app last went to the background.
 */
@Entity
public class AppCoreCache {

    @Id(autoincrement = true)
    private Long id;
    private String appInfo;
    private String userInfo;
    private Long backgroundTimeStamp;

    @Generated
    public AppCoreCache(Long id, String appInfo, String userInfo, Long backgroundTimeStamp) {
        this.id = id;
        this.appInfo = appInfo;
        this.userInfo = userInfo;
        this.backgroundTimeStamp = backgroundTimeStamp;
    }

    @Generated
    public AppCoreCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public Long getBackgroundTimeStamp() {
        return this.backgroundTimeStamp;
    }

    public void setBackgroundTimeStamp(Long backgroundTimeStamp) {
        this.backgroundTimeStamp = backgroundTimeStamp;
    }

}
