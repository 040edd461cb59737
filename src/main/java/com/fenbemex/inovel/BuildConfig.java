package com.fenbemex.inovel;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.zhangyunbook.inovel_";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "taiwan";
  public static final int VERSION_CODE = 154;
  public static final String VERSION_NAME = "1.5.4";
}
