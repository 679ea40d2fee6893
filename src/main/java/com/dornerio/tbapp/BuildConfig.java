package com.dornerio.tbapp;

/**
 * The app's build configuration (the Android build generates it; this build does not): which
 * store the build is for. This is the Google Play build.
 */
public final class BuildConfig {
  public static final int GOOGLE_PLAY_PLATFORM_ID = 1;
  public static final int PLATFORM_ID = GOOGLE_PLAY_PLATFORM_ID;
}
