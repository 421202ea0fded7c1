package com.caltemex;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.caltemex.upsa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "upsa";
  public static final int VERSION_CODE = 2012310053;
  public static final String VERSION_NAME = "6.12.1";
  public static final int API_TIMEOUT = 30;
  public static final String DIR_VERSION_NAME = "2.3.3";
  public static final String DEVELOPMENT_VERSION = "(180220222123)";
  public static final String SYMP_VERSION_NAME = "2.2.1";
  public static final String UNIVERSITY_ID_NAME = "upsa";
  public static final int MOCKS_ENABLED = 0;
  public static final String URL_BASE = "https://campus-app.example";
  public static final String URL_BASE_REG1 = "https://r1.campus-app.example";
  public static final String S3_FOLDER = "PRO";
  public static final String ENVIRONMENT = "Produccion";
  public static final String ENDEXTLOG = "/api/v7/init_login?appIdentifier=";
  public static final String deviceOs = "Android";
  public static final String GOOGLETAG_CONTAINER = "GTM-PLACEHOLDER";
  public static final Boolean CUSTOM_TABS = Boolean.parseBoolean("false");
  public static final Boolean UNIV_REGION_1 = Boolean.parseBoolean("false");
  public static final Boolean WEBVIEW_LOGIN = Boolean.parseBoolean("false");
  public static final Boolean logDebug = Boolean.parseBoolean("false");
}
