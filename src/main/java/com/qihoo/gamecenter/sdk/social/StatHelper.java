package com.qihoo.gamecenter.sdk.social;

import android.content.Context;

/**
 * Statistics of the social pages: each event is written to the log with the game's package.
 */
public final class StatHelper {

    public static void onEvent(String event, String packageName, Context context) {
        LogUtil.d("StatHelper", event + " pkg=" + packageName);
    }
}
