package com.qihoo.gamecenter.sdk.support.planning;

import android.content.Context;

public final class DisplayUtil {

    /**
     * Converts density-independent pixels to whole pixels of the context's screen, rounded.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
