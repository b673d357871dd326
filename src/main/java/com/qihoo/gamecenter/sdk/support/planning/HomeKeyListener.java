package com.qihoo.gamecenter.sdk.support.planning;

/**
 * Told when the user presses the home key.
 */
public interface HomeKeyListener {
    void onHomeKeyPressed();
}
