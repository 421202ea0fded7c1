package net.cyritro.dynmessagediffusion;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.caltemex.sampleuni";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sampleuni";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "6.12.1";
  public static final String GOOGLETAG_CONTAINER = "GTM-XXXXXXX";
  public static final String UNIVERSITY_ID_NAME = "sampleuni";
  public static final Boolean CUSTOM_TABS = false;
  public static final Boolean UNIV_REGION_1 = CUSTOM_TABS;
  public static final Boolean WEBVIEW_LOGIN = UNIV_REGION_1;
}
