package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.qihoo.gamecenter.sdk.support.planning.DisplayUtil;

/**
 * Loads drawables by id from the SDK's resource packs. The packs are not decoded here: each id
 * gets a plain solid placeholder whose colour follows from the id, so different ids (and the
 * states of one control) show in different colours.
 */
public final class ResLoader {

    public static Drawable getDrawable(Context context, String pack, int id) {
        GradientDrawable drawable = new GradientDrawable();
        // Multiplying by an odd constant is one-to-one on the low 24 bits, so ids that differ
        // there never share a colour.
        drawable.setColor(0xFF000000 | ((id * 0x9E3779B1) & 0xFFFFFF));
        int size = DisplayUtil.dipToPx(context, 40.0f);
        drawable.setSize(size, size);
        return drawable;
    }
}
