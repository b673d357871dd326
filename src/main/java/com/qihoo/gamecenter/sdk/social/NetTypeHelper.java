/*
 * Reads the active network from ConnectivityManager; getActiveNetworkInfo returns null when no
 * network is active, which gives -1. The type is returned without checking isConnected.
 */
package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetTypeHelper {

    /**
     * Type of the active network (ConnectivityManager.TYPE_*), -1 without one.
     */
    public static int getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
