package com.tornerex.dongxing;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tornerex.dongxing";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 513;
  public static final String TENANT_ID = "YTEwMTE=";
  public static final String VERSION_NAME = "3.2.0";
}
