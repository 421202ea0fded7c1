package es.seldatro.android.commons.utils;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "es.seldatro.android.commons.utils";
  public static final String BUILD_TYPE = "release";
  public static final String SELDATRO_CORE_VERSION_NAME = "1.5.0";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "1.5.0";
}
