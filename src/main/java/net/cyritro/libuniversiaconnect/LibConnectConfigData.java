/*
 * Holds the settings the connection component reads: base URL, environment, locale, app version,
 * university id name and external login path. Values come in through one of two constructors or
 * through the setters. The fields are public, so they can also be written directly.
 */
package net.cyritro.libuniversiaconnect;

/**
 * Bean for the configuration of the component.
 */
public class LibConnectConfigData {

    /********************************
     * Attributes
     ********************************/
    public String mBaseUrl;
    public Environment mEnvironment;
    public String mLocale;
    public String mAppVersion;
    public String mUniversityIdName;
    public String mEndExtLog;

    /********************************
     * Public Methods
     ********************************/
    public LibConnectConfigData(Environment environment, String locale, String appVersion,
                                String universityIdName) {
        // The short constructor leaves the base URL and the external login path null; both can be
        // added later through the setters.
        this.mEnvironment = environment;
        this.mLocale = locale;
        this.mAppVersion = appVersion;
        this.mUniversityIdName = universityIdName;
    }

    public LibConnectConfigData(Environment environment, String mEndExtLog, String baseUrl, String locale, String appVersion,
                                String universityIdName) {
        this.mBaseUrl = baseUrl;
        this.mEnvironment = environment;
        this.mLocale = locale;
        this.mAppVersion = appVersion;
        this.mUniversityIdName = universityIdName;
        this.mEndExtLog = mEndExtLog;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public Environment getEnvironment() {
        return mEnvironment;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getUniversityIdName() {
        return mUniversityIdName;
    }

    public String getEndExtLog() {
        return mEndExtLog;
    }

    public void setBaseUrl(String baseUrl) {
        // A null base URL is ignored, so once a value is set it cannot be cleared through this
        // setter.
        if (baseUrl != null)
        this.mBaseUrl = baseUrl;
    }

    public void setEnvironment(Environment environment) {
        this.mEnvironment = environment;
    }

    public void setLocale(String locale) {
        // LibConnect's initialize calls isEmpty on this value, so an empty locale stops
        // initialization and is reported through onInitError.
        this.mLocale = locale;
    }

    public void setAppVersion(String appVersion) {
        this.mAppVersion = appVersion;
    }

    public void setUniversityIdName(String universityIdName) {
        this.mUniversityIdName = universityIdName;
    }

    public void setEndExtLog(String endExtLog) {
        // As in setBaseUrl, null is ignored here, while the other setters accept null.
        if (endExtLog != null)
        this.mEndExtLog = endExtLog;
    }

    public enum Environment {
        DEV, PRE, PRO, CUST
    }

}
