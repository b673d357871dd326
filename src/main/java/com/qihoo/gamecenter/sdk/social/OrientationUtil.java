package com.qihoo.gamecenter.sdk.social;

import android.app.Activity;

public final class OrientationUtil {

    /**
     * The activity's current orientation: 1 portrait, 2 landscape (Configuration.ORIENTATION_*).
     */
    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
