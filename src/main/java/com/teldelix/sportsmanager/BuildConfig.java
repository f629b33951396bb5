package com.teldelix.sportsmanager;

/**
 * Constants fixed for the release build of the anzhi flavor; DEBUG is always false here.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teldelix.sportsmanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "anzhi";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.04";
}
