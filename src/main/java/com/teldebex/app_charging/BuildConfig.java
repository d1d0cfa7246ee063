package com.teldebex.app_charging;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "com.brataren.shoujidianchiyisheng";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "张三_手机电池医生_mkhw_100";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean USE_CANARY = false;
}
