package com.dravimex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dravimex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lightGed";
  public static final String FLAVOR_theme = "light";
  public static final String FLAVOR_ui = "ged";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "";
}
