package com.qihoo.gamecenter.sdk.support.planning;

import android.content.Context;

/**
 * Settings the SDK keeps in its own SharedPreferences file.
 */
public final class SdkPreferences {
    private static final String PREFS_NAME = "gamecenter_sdk";

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
