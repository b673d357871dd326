package com.qihoo.gamecenter.sdk.support.planning;

import android.content.Intent;
import android.os.Bundle;

/**
 * A screen of the SDK driven by its host activity: the host forwards its lifecycle, activity
 * results and back presses to these hooks.
 */
public abstract class BaseLayer {
    protected final LayerContext layerContext;

    public BaseLayer(LayerContext layerContext) {
        this.layerContext = layerContext;
    }

    public void onCreateControl(Bundle bundle) {
    }

    public void onResumeControl() {
    }

    public void onPauseControl() {
    }

    public void onDestroyControl() {
    }

    public void onActivityResultControl(int requestCode, int resultCode, Intent intent) {
    }

    public void onBackPressedControl() {
    }
}
