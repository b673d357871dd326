package com.qihoo.gamecenter.sdk.support.planning;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qihoo.gamecenter.sdk.social.ResLoader;

/**
 * Drawables of the support module, taken by id from its resource pack through ResLoader.
 * init must run before getDrawable.
 */
public final class DrawableProvider {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Drawable getDrawable(int id) {
        return ResLoader.getDrawable(context, "360sdk_res/res6.dat", id);
    }
}
