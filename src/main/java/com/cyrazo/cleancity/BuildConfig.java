package com.cyrazo.cleancity;

/**
 * Build constants. VERSION_CODE must match android:versionCode in AndroidManifest.xml.
 */
public final class BuildConfig {
    public static final int VERSION_CODE = 1;
}
