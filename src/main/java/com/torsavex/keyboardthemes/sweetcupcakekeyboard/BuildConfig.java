package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.torsavex.keyboardthemes.sweetcupcakekeyboard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tme_keyboard";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.189.11.6";
}
