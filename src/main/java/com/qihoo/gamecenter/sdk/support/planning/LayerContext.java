package com.qihoo.gamecenter.sdk.support.planning;

import android.app.Activity;

/**
 * What a layer runs in: the activity that hosts it.
 */
public interface LayerContext {
    Activity getActivity();
}
