package net.cyritro.dyndirectory;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.caltemex.upsa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "upsa";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "6.12.1";
  public static final String UNIVERSITY_ID_NAME = "upsa";
  public static final String GOOGLETAG_CONTAINER = "GTM-XXXXXXX";
  public static final Boolean CUSTOM_TABS = false;
  public static final Boolean UNIV_REGION_1 = net.cyritro.dyndirectory.BuildConfig.CUSTOM_TABS;
  public static final Boolean WEBVIEW_LOGIN = net.cyritro.dyndirectory.BuildConfig.UNIV_REGION_1;
}
