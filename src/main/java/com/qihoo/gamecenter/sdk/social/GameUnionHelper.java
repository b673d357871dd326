package com.qihoo.gamecenter.sdk.social;

import android.content.Context;

/**
 * State of the game-union (game center) app on the device.
 */
public final class GameUnionHelper {
    // Package of the game-union app (a placeholder name).
    public static final String GAME_UNION_PACKAGE = "com.gamecenter.union";

    // 1 when the app is installed, 0 otherwise.
    public static int getStatus(Context context) {
        return PackageHelper.getVersionCode(context, GAME_UNION_PACKAGE) > 0 ? 1 : 0;
    }

    // Its version code, "0" when it is not installed.
    public static String getVersion(Context context) {
        return String.valueOf(PackageHelper.getVersionCode(context, GAME_UNION_PACKAGE));
    }
}
