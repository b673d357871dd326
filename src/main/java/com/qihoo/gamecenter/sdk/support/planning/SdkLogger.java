package com.qihoo.gamecenter.sdk.support.planning;

import android.util.Log;

/**
 * Log lines of the SDK, tagged with the module prefix and the class that writes them.
 */
public final class SdkLogger {

    public static void debug(String module, String tag, String message) {
        Log.d(module + tag, message);
    }

    public static void warn(String module, String tag, String message) {
        Log.w(module + tag, message);
    }

    public static void error(String module, String tag, String message) {
        Log.e(module + tag, message);
    }

    public static void error(String module, String tag, String message, Throwable throwable) {
        Log.e(module + tag, message, throwable);
    }
}
