package com.qihoo.gamecenter.sdk.social;

import android.content.Context;

import com.qihoo.gamecenter.sdk.suspend.local.QLocalService;

/**
 * Creates the shared parts the social pages use: the local service state and the image loader.
 */
public final class InitHelper {

    public static void init(Context context) {
        QLocalService.getInstance();
        AsyncImageLoader.getInstance(context);
    }
}
