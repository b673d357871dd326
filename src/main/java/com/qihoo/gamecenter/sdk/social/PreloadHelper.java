package com.qihoo.gamecenter.sdk.social;

import android.content.Context;

/**
 * Computes the device ids the requests carry ahead of the first request.
 */
public final class PreloadHelper {

    public static void preload(Context context) {
        DeviceParams.getM1(context);
        DeviceParams.getM2(context);
    }
}
