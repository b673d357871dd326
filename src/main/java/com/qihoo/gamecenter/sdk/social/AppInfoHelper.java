/*
 * Wraps a package name in an AppInfo whose app id is that name unchanged; the context argument is
 * not read.
 */
package com.qihoo.gamecenter.sdk.social;

import android.content.Context;

public final class AppInfoHelper {

    public static final class AppInfo {
        public final String appId;

        AppInfo(String appId) {
            this.appId = appId;
        }
    }

    /**
     * The game's app id is its package name.
     */
    public static AppInfo getAppInfo(Context context, String packageName) {
        return new AppInfo(packageName);
    }
}
