package com.example.sodasoccer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.example.sodasoccer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "meizu";
  public static final int VERSION_CODE = 121;
  public static final String VERSION_NAME = "2.9.15";
  public static final boolean LOG_DEBUG = false;
}
