package com.brilavik.android.app;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.brilavik.android.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "PP";

  public static final int VERSION_CODE = 2;

  public static final String VERSION_NAME = "v1.1.0";

}
