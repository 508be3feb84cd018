package com.tallatia.editorial;

/**
 * The build's constants; AppConfig tells the brand from the application id.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zensatix.editorial";
  public static final boolean DEBUG = false;
}
